package com.quaneto.auth.remote;

import com.quaneto.i.data.device.DeviceInfoMapper;
import com.quaneto.usecase.Mapper;
import com.quaneto.domain.model.device.DeviceInfo;

public class DeviceAuthMapper extends Mapper<Object, AuthRequest> {

    DeviceInfoMapper deviceInfoEntityMapper;

    /**
     * deviceInfoEntityMapper must be injected first. The request carries only the device.
     */
    public AuthRequest mapDevice(DeviceInfo device){
        return AuthRequest.fromDevice(deviceInfoEntityMapper.toEntity(device));
    }
}
