package com.quaneto.i.d.membership2;

import g.b.z;

import retrofit2.http.GET;

public interface MembershipApi {

    /**
     * Takes no parameters. The mapper reads only the page's data array.
     */
    @GET("ambulance/memberships")
    z<MembershipPage> listMemberships();
}
