package com.quaneto.presentation.di.component.contactsupport;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.ui.fragment.contact_support.ContactSupportFragment;

/**
 * Component for the contact support screen. Beyond ComponentBase, it adds only fragment injection.
 */
public interface ContactSupportComponent extends ComponentBase {
  /**
   * Injects dependencies into the given fragment.
   *
   * @param contactSupport the fragment which will be injected.
   */
  void inject(ContactSupportFragment contactSupport);
}
