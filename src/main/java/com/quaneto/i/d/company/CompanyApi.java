package com.quaneto.i.d.company;

import com.quaneto.model.action.ActionRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Completable;

/** Retrofit endpoint for company requests. */
public interface CompanyApi {

    /** Posts the {@link ActionRequest} to the company endpoint. */
    @POST("company")
    Completable submit(@Body ActionRequest action);
}
