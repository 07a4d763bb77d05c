/*
 * Declares the method that fills a LikesBottomSheetDialog's members, on top of ComponentBase.
 */
package com.quaneto.di.component.likes;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.ui.fragment.LikesBottomSheetDialog;

public interface LikesBottomSheetComponent extends ComponentBase {
    void inject(LikesBottomSheetDialog BottomSheetDialog);
}
