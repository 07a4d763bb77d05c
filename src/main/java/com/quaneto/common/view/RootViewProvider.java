/*
 * Single-method contract for objects that expose a view through getContentView.
 */
package com.quaneto.common.view;

import android.view.View;

public interface RootViewProvider {
    View getContentView();
}
