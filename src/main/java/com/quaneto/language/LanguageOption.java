package com.quaneto.language;

/**
 * Represents a selectable language.
 *
 */
public final class LanguageOption {
    /**
     * Must hold at least two characters: getLanguageCode takes the first two, so the empty tag
     * from the no-argument constructor throws StringIndexOutOfBoundsException there.
     */
    private final String tag;
    private final String displayName;
    private final boolean selected;

    /**
     * Get the language code of this language.
     *
     * @return the first two characters of the tag
     */
    public String getLanguageCode() { return tag.substring(0, 2); }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Get the tag describing this language.
     *
     * @return the tag describing this language
     */
    public String getTag() {
        return tag;
    }

    /**
     * Determines whether this language is the one currently selected.
     *
     * @return true if this language is the one currently selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Equality and hash use only the tag, so options with different display names or selection
     * flags are equal; the loaders' remove, removeAll and contains calls depend on this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LanguageOption.class != o.getClass()) {
            return false;
        }

        final LanguageOption other = (LanguageOption) o;
        return tag.equals(other.tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    /**
     * Creates an instance representing a language with a display name.
     *
     * @param tag the tag describing this language
     * @param displayName the name of the language for display to the user
     * @param selected true if this language is the one currently selected
     */
    public LanguageOption(String tag, String displayName, boolean selected) {
        this.tag = tag;
        this.selected = selected;
        this.displayName = displayName;
    }

    /**
     * Creates an instance representing a language without a display name.
     *
     * @param tag the tag describing this language
     * @param selected true if this language is the one currently selected
     */
    public LanguageOption(String tag, boolean selected) {
        // getDisplayName returns null for options built here.
        this.tag = tag;
        this.selected = selected;
        this.displayName = null;
    }

    /**
     * Creates an empty language.
     */
    public LanguageOption() {
        tag = "";
        selected = false;
        displayName = "";
    }
}
