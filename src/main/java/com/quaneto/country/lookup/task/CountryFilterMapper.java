package com.quaneto.country.lookup.task;

import g.b.j0.n;

public final class CountryFilterMapper implements n{

    public final static CountryFilterMapper INSTANCE = new CountryFilterMapper();

    private CountryFilterMapper() {

    }

    @Override
    public final Object apply(Object o) throws Exception {
        return o;
    }
}
