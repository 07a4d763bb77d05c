package com.quaneto.usecase.model.report;

import c.b.a.h_2;

import g.b.z;

public interface ReportApi {
    /**
     * Takes no parameters; the entries come back as h_2<ReportData>.
     */
    z<h_2<ReportData>> fetch();
}
