package com.quaneto.common.view;

import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector<BaseActivity> {
  private final Provider<PollMessages> presenterProvider;
  private final Provider<GetMessageIds> navigatorProvider;
  private final Provider<GetMessages> routerProvider;

  public BaseActivityInjector(Provider<PollMessages> presenterProvider, Provider<GetMessageIds> navigatorProvider, Provider<GetMessages> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectRouter(instance, routerProvider.get());
  }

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
