package com.quaneto.common.app.attachment;

import com.quaneto.upload.request.UploadRequest;
import com.quaneto.query.entity.LinkedEntityLoader;

import dagger.MembersInjector;

public final class AttachmentsActivityInjector implements MembersInjector<AttachmentsActivity> {
  public static void injectAttachmentsData(AttachmentsActivity instance, UploadRequest attachmentsData) {
    instance.uploadService = attachmentsData;
  }

  public static void injectPresenter(AttachmentsActivity instance, LinkedEntityLoader presenter) {
    instance.presenter6 = presenter;
  }
}
