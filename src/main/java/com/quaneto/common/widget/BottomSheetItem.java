package com.quaneto.common.widget;

/**
 * The type Bottom sheet item.
 */
public class BottomSheetItem {
    /**
     * Immutable menu entry. Its id is what OnItemSelectedListener receives, and an iconRes of zero
     * or less means no icon is set.
     */
    private final int id;
    private final int iconRes;
    private final String title;

    /**
     * Instantiates a new Bottom sheet item.
     *
     * @param id      id
     * @param iconRes icon
     * @param title   title
     */
    public BottomSheetItem(int id, int iconRes, String title) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }

    /**
     * Gets icon res.
     *
     * @return resource id
     */
    public int getIconRes() {
        return iconRes;
    }

    /**
     * Gets id.
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * Gets title.
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }
}
