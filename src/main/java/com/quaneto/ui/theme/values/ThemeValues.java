/*
 * Holds one theme's palette as protected fields that a subclass constructor fills in, with one
 * public getter per field. The String fields hold color strings in "#RRGGBB" or "#AARRGGBB" form,
 * which LightViewStyler passes to Color.parseColor. The int fields hold Android resource ids for
 * drawables, styles and layouts. Nothing here checks or defaults a value, so a field a subclass
 * never assigns stays null or 0. There are no setters, so only subclasses and classes in this
 * package can write the fields.
 */
package com.quaneto.ui.theme.values;

public abstract class ThemeValues {

    /**
     * Color strings like this one must stay in a form Color.parseColor accepts, or styling throws
     * where they are used.
     */
    protected String accentBlue;
    /**
     * int fields like this one hold resource ids, not colors; LightThemeValues fills this one from
     * R.drawable.
     */
    protected int addCoverPhotoIcon;
    protected String blueAccent;
    protected String cancel;
    protected String cardBg;
    protected String disabledGray;
    /**
     * The drawable* colors are applied to an existing GradientDrawable background as a fill or
     * stroke, not as a replacement background.
     */
    protected String drawableBorder;
    protected String drawableBorderB;
    protected String drawableBordersDash;
    protected String drawableCardBg;
    /**
     * This is a separate field from bannerBgGreen: the styler uses this one for a GradientDrawable
     * fill and bannerBgGreen for plain backgrounds, and LightThemeValues gives both the same
     * string.
     */
    protected String drawableBannerBgGreen;
    /**
     * Holds a style resource id, as spinnerTheme and textInputLayoutStyle do.
     */
    protected int customPopupTheme;
    protected String imageTitleBg;
    protected String linkBlue;
    /**
     * emphesized and emphesizedSecondary color the background and progress layers of a ProgressBar
     * in LightViewStyler.
     */
    protected String emphesized;
    protected String emphesizedSecondary;
    protected String emergencyBg;
    protected int noGroupChatsIcon;
    protected String iconEmphesized;
    protected String iconEmphesizedInvert;
    /**
     * LightViewStyler uses this as a color filter for one key and as a tint for the
     * vectorIconsNonActive key.
     */
    protected String iconsNonActive;
    protected String inverseText;
    protected String borders;
    protected String neutralGray;
    protected String reportBg;
    protected int signatureIcon;
    /**
     * These are layout resource ids; LightThemeValues points them at light-specific layouts.
     */
    protected int spinnerItemLayout;
    protected int spinnerDropDownLayout;
    protected int spinnerTheme;
    protected int placeRowLayout;
    protected String textEmphesized;
    protected String textHint;
    protected String textImageTitle;
    protected String textLight;
    protected String textReading;
    protected String textSecondary;
    protected String textSale;
    protected int textInputLayoutStyle;
    protected String textReadingDark;
    protected String textReadingDarkB;
    protected String textBannerGreen;
    protected String textBannerYellow;
    protected String shadowOrange;
    protected String primaryBg;
    protected String mobileScreenBg;
    protected String bannerBgGreen;
    protected String bannerBorderGreen;
    protected String bannerBgGreenB;
    protected int alphaGradientBackground;
    protected String iconGreen;
    protected String iconYellow;
    protected String noItemIcon;
    protected String noImageBg;
    protected String noImageIcon;

    /**
     * Each getter returns the field exactly as stored, with no fallback, so it returns null if the
     * subclass never assigned it.
     */
    public String getAccentBlue() {
        return accentBlue;
    }
    public String getBlueAccent() {
        return blueAccent;
    }
    public String getCancel() {
        return cancel;
    }
    public String getCardBg() {
        return cardBg;
    }
    public String getDisabledGray() {
        return disabledGray;
    }
    public String getDrawableBorder() {
        return drawableBorder;
    }
    public String getDrawableCardBg() {
        return drawableCardBg;
    }
    public String getDrawableBannerBgGreen() {
        return drawableBannerBgGreen;
    }
    /**
     * Resource-id getters like this one return 0 if a subclass never assigned the field, because
     * Java initialises int fields to 0.
     */
    public int getCustomPopupTheme() {
        return customPopupTheme;
    }
    /**
     * LightViewStyler uses this color for both TextView and ViewGroup backgrounds.
     */
    public String getImageTitleBg() {
        return imageTitleBg;
    }
    public String getLinkBlue() {
        return linkBlue;
    }
    public String getEmergencyBg() {
        return emergencyBg;
    }
    public String getEmphesized() {
        return emphesized;
    }
    public String getEmphesizedSecondary() {
        return emphesizedSecondary;
    }
    public String getIconsNonActive() {
        return iconsNonActive;
    }
    public String getIconEmphesized() {
        return iconEmphesized;
    }
    public String getIconEmphesizedInvert() {
        return iconEmphesizedInvert;
    }
    public String getPrimaryBg() {
        return primaryBg;
    }
    public String getMobileScreenBg() {
        return mobileScreenBg;
    }
    public String getBannerBgGreen() {
        return bannerBgGreen;
    }
    public String getBannerBgGreenB() {
        return bannerBgGreenB;
    }
    public String getIconGreen() {
        return iconGreen;
    }
    public String getIconYellow() {
        return iconYellow;
    }
    public String getNoItemIcon() {
        return noItemIcon;
    }
    public String getNoImageBg() {
        return noImageBg;
    }
    public String getNoImageIcon() {
        return noImageIcon;
    }
    public String getInverseText() {
        return inverseText;
    }
    public String getNeutralGray() {
        return neutralGray;
    }
    public String getReportBg() {
        return reportBg;
    }
    public String getTextLight() {
        return textLight;
    }
    public String getTextEmphesized() {
        return textEmphesized;
    }
    public String getTextHint() {
        return textHint;
    }
    public String getTextImageTitle() {
        return textImageTitle;
    }
    public String getTextReading() {
        return textReading;
    }
    public String getTextReadingDark() {
        return textReadingDark;
    }
    public String getTextReadingDarkB() {
        return textReadingDarkB;
    }
    public String getTextSecondary() {
        return textSecondary;
    }
    public String getTextSale() {
        return textSale;
    }
    public String getTextBannerGreen() {
        return textBannerGreen;
    }
    public String getTextBannerYellow() {
        return textBannerYellow;
    }
    public String getShadowOrange() {
        return shadowOrange;
    }
    public String getBorders() {
        return borders;
    }
    public String getDrawableBorderB() {
        return drawableBorderB;
    }
    public String getDrawableBordersDash() {
        return drawableBordersDash;
    }
    public String getBannerBorderGreen() {
        return bannerBorderGreen;
    }
    public int getAddCoverPhotoIcon() {
        return addCoverPhotoIcon;
    }
    public int getTextInputLayoutStyle() {
        return textInputLayoutStyle;
    }
    public int getNoGroupChatsIcon() {
        return noGroupChatsIcon;
    }
    public int getSignatureIcon() {
        return signatureIcon;
    }
    public int getSpinnerDropDownLayout() {
        return spinnerDropDownLayout;
    }
    public int getSpinnerItemLayout() {
        return spinnerItemLayout;
    }
    public int getAlphaGradientBackground() {
        return alphaGradientBackground;
    }
    public int getSpinnerTheme() {
        return spinnerTheme;
    }
    public int getPlaceRowLayout() {
        return placeRowLayout;
    }
}
