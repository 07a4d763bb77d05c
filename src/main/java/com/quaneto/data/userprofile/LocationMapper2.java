package com.quaneto.data.userprofile;

import com.quaneto.usecase.Mapper;
import com.quaneto.usecase.feature.attachment.Attachment;

/**
 * Converts between Attachment and PhotoEntity. Only the id and the url carry over in either
 * direction.
 */
public class LocationMapper2 extends Mapper<Attachment, PhotoEntity> {

    @Override
    public PhotoEntity toData(Attachment attachment) {
        PhotoEntity entity = new PhotoEntity();
        entity.setId(attachment.id);
        entity.setUrl(attachment.url);
        return entity;
    }

    @Override
    public Attachment toDomain(PhotoEntity entity) {
        // Any PhotoEntity field other than id and url is dropped here.
        return new Attachment(entity.getId(),entity.getUrl());
    }
}
