/*
 * Declares field injection for a ChatActivity and for any BaseActivity, on top of ComponentBase.
 */
package com.quaneto.chat.di;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.ui.activity.ChatActivity;

public interface ChatComponent extends ComponentBase {

    void inject(ChatActivity activity);

    void inject(BaseActivity view);

}
