package com.quaneto.files.tabs;

/**
 * Writes the presenter into the fragment's package-private field.
 */
public final class FilesTabsFragment_MembersInjector implements e.b_2<FilesTabsFragment> {

  public static void injectPresenter(FilesTabsFragment instance, FilesTabsPresenter presenter) {
    instance.presenter = presenter;
  }
}
