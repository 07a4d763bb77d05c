package com.quaneto.common.view;

import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;

import dagger.MembersInjector;

public final class BaseActivityInjector implements MembersInjector<BaseActivity> {
  public static void injectPresenter(BaseActivity instance, PollMessages presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(BaseActivity instance, GetMessageIds navigator) {
    instance.navigator = navigator;
  }

  public static void injectRouter(BaseActivity instance, GetMessages router) {
    instance.router = router;
  }
}
