/*
 * Hosts the notification list in a single fragment container and leaves item handling and
 * root-task cleanup to subclasses. createIntent stores a can-go-back flag in the intent. On first
 * launch the flag is read back, defaulting to false, and passed to NotificationListFragment, which
 * uses it to decide on up navigation. The fragment injects itself through createComponent.
 */
package com.quaneto.common.app.notification.view;

import android.content.Context;
import android.content.Intent;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.notifications.model.NotificationItem;
import com.quaneto.injection.component.AppComponentImpl;
import com.quaneto.injection.component.FragmentInjector;
import com.sarcs.members.R;

public abstract class NotificationActivity extends BaseActivity {

    public static final String EXTRA_CAN_GO_BACK = "extraCanGoBack";

    public static <A extends NotificationActivity> Intent createIntent(Context context,
                                                                       Class<A> clz,
                                                                       boolean canGoBack) {
        Intent intent = new Intent(context, clz);
        intent.putExtra(EXTRA_CAN_GO_BACK, canGoBack);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment_container;
    }

    @Override
    protected void onFirstLaunch() {
        addFragment(R.id.fragment_container,
                NotificationListFragment.newInstance(getIntent().getBooleanExtra(EXTRA_CAN_GO_BACK, false)));
    }

    /**
     * Builds a new component from the app component and app module on every call; nothing is
     * cached here.
     */
    public FragmentInjector createComponent() {
        final AppComponentImpl.Builder builder = AppComponentImpl.builder();
        builder.setDependencies(getAppComponent());
        builder.setAppModule(getAppModule());
        return builder.build();
    }

    public abstract void onNotificationSelected(NotificationItem item);

    /**
     * Called from {@link #finish()} when this activity is the root of its task.
     */
    public abstract void onFinishRootTask();

    @Override
    public void finish() {
        // onFinishRootTask runs before super.finish, and only when this activity is the root of
        // its task.
        if (isTaskRoot()) {
            onFinishRootTask();
        }
        super.finish();
    }
}
