package com.quaneto.api.membership;

import com.quaneto.usecase.model.report.ReportApi;
import com.quaneto.usecase.model.report.ReportData;

import c.b.a.h_2;

import g.b.z;

/**
 * Fixed source with no network call; its value is built from a new ReportData.
 */
public class MembershipSource implements ReportApi {
    @Override
    public z<h_2<ReportData>> fetch() {
        return z.a(h_2.b(new ReportData()));
    }
}
