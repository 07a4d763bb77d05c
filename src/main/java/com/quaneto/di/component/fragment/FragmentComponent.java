/*
 * Declares the one method that fills an InsightFragment's injected members.
 */
package com.quaneto.di.component.fragment;

import com.quaneto.ui.fragment.insight.InsightFragment;

public interface FragmentComponent {

    void inject(InsightFragment fragment);
}
