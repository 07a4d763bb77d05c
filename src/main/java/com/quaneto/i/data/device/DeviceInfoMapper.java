/*
 * Converts between a UserProfile and a DeviceInfoEntity. It pairs name with uuid, email with make,
 * phone with model, address with os, and status with registrationId. These pairs match how
 * DeviceInfoDataSource fills the profile.
 */
package com.quaneto.i.data.device;

import com.quaneto.model.profile.UserProfile;
import com.quaneto.messages.model.MessageBody;
import com.quaneto.usecase.Mapper;

public class DeviceInfoMapper extends Mapper<UserProfile, DeviceInfoEntity> {
    @Override
    public DeviceInfoEntity toData(UserProfile model) {
        DeviceInfoEntity entity = new DeviceInfoEntity();
        entity.setUuid(model.getName());
        entity.setMake(model.getEmail());
        entity.setModel(model.getPhone());
        entity.setOs(model.getAddress());
        // A null status gives a null registrationId, so no call is made on null.
        entity.setRegistrationId(model.getStatus() != null ? model.getStatus().getBody() : null);
        return entity;
    }

    @Override
    public UserProfile toDomain(DeviceInfoEntity entity) {
        UserProfile model = new UserProfile();
        model.setName(entity.getUuid());
        model.setEmail(entity.getMake());
        model.setPhone(entity.getModel());
        model.setAddress(entity.getOs());
        // Always wraps the id in a new MessageBody, even when the id is null, so a profile that
        // had a null status comes back with a non-null one.
        model.setStatus(new MessageBody(entity.getRegistrationId()));
        return model;
    }

    /**
     * The name the auth mappers call toData by.
     */
    public DeviceInfoEntity toEntity(UserProfile model) {
        return toData(model);
    }
}
