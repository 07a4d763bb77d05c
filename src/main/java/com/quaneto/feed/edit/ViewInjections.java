/*
 * Static setters that write dependencies straight into a BaseEditFragment's package-private
 * fields, one field per method. No argument is checked, so a null is stored as is, and calling a
 * setter again replaces the value it stored before. No method here sets more than one field or
 * enforces an order.
 */
package com.quaneto.feed.edit;

import com.quaneto.attachment.FileUploadRequest;
import com.quaneto.attachment.StreamRequest;
import com.quaneto.query.entity.EntityLoader;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.LinkedEntityLoader;
import com.quaneto.upload.request.CropUploadRequest;

/**
 * Field injection for BaseEditFragment. The fields are package-private, so these setters live in
 * the same package.
 */
public final class ViewInjections {

  /**
   * Each setter must run before the fragment first reads its field, or the fragment sees whatever
   * value the field held before.
   */
  public static void injectFileUploadRequest(BaseEditFragment instance, FileUploadRequest fileUploadRequest) {
    instance.fileUploadRequest = fileUploadRequest;
  }

  public static void injectCropUploadRequest(BaseEditFragment instance, CropUploadRequest cropUploadRequest) {
    instance.cropUploadRequest = cropUploadRequest;
  }

  public static void injectStreamRequest(BaseEditFragment instance, StreamRequest streamRequest) {
    instance.streamRequest = streamRequest;
  }

  public static void injectKeyedEntityLoader(BaseEditFragment instance, KeyedEntityLoader keyedEntityLoader) {
    instance.keyedEntityLoader = keyedEntityLoader;
  }

  public static void injectEntityLoader(BaseEditFragment instance, EntityLoader entityLoader) {
    instance.entityLoader = entityLoader;
  }

  public static void injectLinkedEntityLoader(BaseEditFragment instance, LinkedEntityLoader linkedEntityLoader) {
    instance.linkedEntityLoader = linkedEntityLoader;
  }
}
