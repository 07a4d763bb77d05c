/*
 * Immutable value holding the four Android resource ids for one onboarding page: title text, body
 * text, white icon and accent icon. The pager adapter reads them to fill one page.
 */
package com.quaneto.authentication.onboarding;

import java.io.Serializable;

public class OnboardingPage implements Serializable {

    private final int titleRes;
    private final int textRes;
    private final int whiteIconRes;
    private final int accentIconRes;

    /**
     * Package-private, so pages are created only within this package, as OnboardingConfig does.
     */
    OnboardingPage(int titleRes, int textRes, int whiteIconRes, int accentIconRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.whiteIconRes = whiteIconRes;
        this.accentIconRes = accentIconRes;
    }

    public int getAccentIconRes() {
        return accentIconRes;
    }

    public int getWhiteIconRes() {
        return whiteIconRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
