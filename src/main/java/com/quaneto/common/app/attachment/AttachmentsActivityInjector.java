/*
 * Dagger members injector for AttachmentsActivity: injectMembers takes one instance from each
 * provider and writes it into the activity's uploadService and entityLoader fields, the upload
 * service first. The static inject methods do the field writes and can also be called directly
 * with an already-built dependency.
 */
package com.quaneto.common.app.attachment;

import com.quaneto.upload.request.UploadRequest;
import com.quaneto.query.entity.LinkedEntityLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttachmentsActivityInjector implements MembersInjector<AttachmentsActivity> {
  private final Provider<UploadRequest> uploadServiceProvider;
  private final Provider<LinkedEntityLoader> entityLoaderProvider;

  public AttachmentsActivityInjector(Provider<UploadRequest> uploadServiceProvider, Provider<LinkedEntityLoader> entityLoaderProvider) {
    this.uploadServiceProvider = uploadServiceProvider;
    this.entityLoaderProvider = entityLoaderProvider;
  }

  @Override
  public void injectMembers(AttachmentsActivity instance) {
    injectUploadService(instance, uploadServiceProvider.get());
    injectEntityLoader(instance, entityLoaderProvider.get());
  }

  public static void injectUploadService(AttachmentsActivity instance, UploadRequest uploadService) {
    instance.uploadService = uploadService;
  }

  public static void injectEntityLoader(AttachmentsActivity instance, LinkedEntityLoader entityLoader) {
    instance.entityLoader = entityLoader;
  }
}
