/*
 * Chooses the 16dp icon, the 24dp icon and the label string for a group visibility setting, all
 * filled in by the constructor and fetched one at a time through GroupPrivacyField keys.
 */
package com.quaneto.descriptor;

import com.quaneto.enums.Visibility;
import com.sarcs.members.R;

public class GroupPrivacyResources extends FieldBinder<Visibility> {
    private int icon16;
    private int icon24;
    private int text;

    public GroupPrivacyResources(Visibility privacyType) {
        super(privacyType);
    }

    @Override
    protected void bind(Visibility privacyType) {
        switch (privacyType) {
            case CLOSED:
                icon16 = R.drawable.ic_closed_group_16dp;
                icon24 = R.drawable.ic_closed_group_24dp;
                text = R.string.closed;

                break;
            case PUBLIC:
                icon16 = R.drawable.ic_public_group_16dp;
                icon24 = R.drawable.ic_public_group_24dp;
                text = R.string.public_;

                break;
            case PRIVATE:
                icon16 = R.drawable.ic_private_group_16dp;
                icon24 = R.drawable.ic_private_group_24dp;
                text = R.string.private_;

                break;
            // UNKNOWN gets the same three resources as PUBLIC, so an unrecognised setting is shown
            // as public; as the last case, it needs no break.
            case UNKNOWN:
                icon16 = R.drawable.ic_public_group_16dp;
                icon24 = R.drawable.ic_public_group_24dp;
                text = R.string.public_;
        }
    }

    public enum GroupPrivacyField implements FieldKey {
        /**
         * ICON16 and ICON24 must match the field names icon16 and icon24 ignoring case, or
         * readField returns null.
         */
        ICON16("icon16"),
        ICON24("icon24"),
        TEXT("text");

        private String field;

        GroupPrivacyField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
