/*
 * Builds a device-only AuthRequest by converting a UserProfile with the injected DeviceInfoMapper,
 * which must be set before mapDevice runs.
 */
package com.quaneto.auth.remote;

import com.quaneto.i.data.device.DeviceInfoMapper;
import com.quaneto.usecase.Mapper;
import com.quaneto.model.profile.UserProfile;

public class DeviceAuthMapper extends Mapper<Object, AuthRequest> {

    DeviceInfoMapper deviceInfoEntityMapper;

    public AuthRequest mapDevice(UserProfile device){
        return AuthRequest.fromDevice(deviceInfoEntityMapper.toEntity(device));
    }
}
