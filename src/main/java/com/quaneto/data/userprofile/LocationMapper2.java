package com.quaneto.data.userprofile;

import com.quaneto.usecase.Mapper;
import com.quaneto.upload2.UploadResult;

/**
 * Converts between UploadResult and PhotoEntity. Only the id and the url carry over in either
 * direction.
 */
public class LocationMapper2 extends Mapper<UploadResult, PhotoEntity> {

    @Override
    public PhotoEntity toData(UploadResult attachment) {
        PhotoEntity entity = new PhotoEntity();
        entity.setId(attachment.id);
        entity.setUrl(attachment.url);
        return entity;
    }

    @Override
    public UploadResult toDomain(PhotoEntity entity) {
        // Any PhotoEntity field other than id and url is dropped here.
        return new UploadResult(entity.getId(),entity.getUrl());
    }
}
