package com.quaneto.common.app.attachment;

import com.quaneto.upload.request.UploadRequest;
import com.quaneto.query.entity.LinkedEntityLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttachmentsActivityInjector implements MembersInjector<AttachmentsActivity> {
  private final Provider<UploadRequest> attachmentsDataProvider;
  private final Provider<LinkedEntityLoader> presenterProvider;

  public AttachmentsActivityInjector(Provider<UploadRequest> attachmentsDataProvider, Provider<LinkedEntityLoader> presenterProvider) {
    this.attachmentsDataProvider = attachmentsDataProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AttachmentsActivity instance) {
    injectAttachmentsData(instance, attachmentsDataProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAttachmentsData(AttachmentsActivity instance, UploadRequest attachmentsData) {
    instance.uploadService = attachmentsData;
  }

  public static void injectPresenter(AttachmentsActivity instance, LinkedEntityLoader presenter) {
    instance.entityLoader = presenter;
  }
}
