/*
 * Ordered page list whose positions match ViewPager positions. It is built only through the
 * package-level of factory.
 */
package com.quaneto.authentication.onboarding;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class OnboardingPages implements Serializable {
    
    private final List<OnboardingPage> pages;

    private OnboardingPages(OnboardingPage... pages) {
        // Arrays.asList wraps the varargs array in a fixed-size list, so pages cannot be added or
        // removed.
        this.pages = Arrays.asList(pages);
    }
    
    static OnboardingPages of(OnboardingPage... pages) {
        return new OnboardingPages(pages);
    }
    
    public int getPageCount() {
        return pages.size();
    }
    
    public OnboardingPage getPage(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to count minus 1.
        return pages.get(position);
    }
}
