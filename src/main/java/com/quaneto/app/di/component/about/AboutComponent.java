package com.quaneto.app.di.component.about;

import com.quaneto.common.app.about.view.AppAboutFragment;
import com.quaneto.common.app.about.view.ContactUsFragment2;

/**
 * Injection entry points of the about screens; AboutActivity builds one per call.
 */
public interface AboutComponent {
  void inject(AppAboutFragment fragment);

  void inject(ContactUsFragment2 fragment);
}
