package com.quaneto.api.membership;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.report.ReportApi;
import com.quaneto.usecase.model.report.ReportData;

import c.b.a.h_2;

import g.b.z;

public class MembershipRepository implements ReportApi {

    ApiServiceProvider restApi;

    MembershipMapper mapper;

    @Override
    public z<h_2<ReportData>> fetch() {
        return restApi.getService(MembershipApi.class).getActiveMembership()
                .d(cardResponse -> mapper.toDomain(cardResponse.body()))
                .d(h_2::c)
                .f(e -> h_2.c());
    }
}
