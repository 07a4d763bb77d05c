/*
 * Assigns every ThemeValues field the light palette: hex color strings for the color fields and R
 * resource ids for the drawables, styles and layouts. Everything is set in the constructor, so an
 * instance is complete as soon as it exists.
 */
package com.quaneto.ui.theme.values;

import com.sarcs.members.R;

public class LightThemeValues extends ThemeValues {

    public LightThemeValues() {

        this.mobileScreenBg = "#F7F7F7";
        this.primaryBg = "#FFFFFF";
        this.cardBg = "#FFFFFF";
        this.borders = "#EEEEEE";
        this.drawableBorderB = "#CCCCCC";
        this.drawableBordersDash = "#CCCCCC";
        this.textEmphesized = "#333333";
        this.textSecondary = "#666666";
        this.textImageTitle = "#FFFFFF";
        this.textHint = "#999999";
        this.textReading = "#333333";
        this.textLight = "#CCCCCC";
        this.textSale = "#D0021B";
        this.linkBlue = "#0076FF";
        this.textReadingDark = "#333333";
        this.textReadingDarkB = "#666666";
        this.inverseText = "#FFFFFF";
        this.iconEmphesized = "#FFFFFF";
        this.iconsNonActive = "#999999";
        // Eight hex digits carry an alpha pair, so this title background is translucent black laid
        // over the image.
        this.imageTitleBg = "#66000000";
        this.iconEmphesizedInvert = "#333333";
        this.noItemIcon = "#33333333"; // #AARRGGBB: the first pair is the alpha value.
        this.noImageBg = "#eeeeee";
        this.noImageIcon = "#dbdbdb";
        this.bannerBgGreen = "#ECFBDD";
        this.shadowOrange = "#24C87D00";
        this.blueAccent = "#1623B2F5";
        this.textBannerGreen = "#67B022";
        this.textBannerYellow = "#FBB81A";
        this.disabledGray = "#999999";
        this.accentBlue = "#47AFFF";
        this.emphesized = "#333333";
        this.emphesizedSecondary = "#33333333";
        this.emergencyBg = "#16ED1C2E";
        this.neutralGray = "#E2E2E2";
        this.bannerBorderGreen = "#67B022";
        this.iconGreen = "#67B022";
        this.iconYellow = "#FBB81A";
        this.cancel = "#FF3B30";
        this.reportBg = "#FAEECB";
        this.bannerBgGreenB = "#71B926";
        // This copies bannerBgGreen, so it must stay below that assignment; placed above it, the
        // field would receive null.
        this.drawableBannerBgGreen = this.bannerBgGreen;
        // R is com.sarcs.members.R, so these ids point into that package's resources.
        this.noGroupChatsIcon = R.drawable.ic_apps_nogroupchats_light;
        this.textInputLayoutStyle = R.style.LightTextInputLayout;
        this.addCoverPhotoIcon = R.drawable.ic_add_cover_photo_light_36dp;
        this.signatureIcon = R.drawable.ic_signature_vector_light;
        // drawableCardBg and drawableBorder reuse cardBg and borders, so the shape-based keys in
        // LightViewStyler draw the same colors as the plain background keys.
        this.drawableCardBg = this.cardBg;
        this.drawableBorder = this.borders;
        this.customPopupTheme = R.style.LigtCustomPopupTheme;
        this.spinnerTheme = R.style.ThemeSpinnerLight;
        this.spinnerItemLayout = R.layout.simple_spiner_item_light;
        this.spinnerDropDownLayout = R.layout.simple_spinner_drop_down_light;
        this.alphaGradientBackground = R.drawable.alpha_gradient_background;
        this.placeRowLayout = R.layout.row_place_light;
    }
}
