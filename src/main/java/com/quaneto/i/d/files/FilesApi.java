package com.quaneto.i.d.files;

import com.quaneto.domain.model.owners.FileFilter;

import g.b.b_2;
import g.b.z;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Retrofit endpoints for files, links and media. */
public interface FilesApi {

    /**
     * Retrofit sends each list element as a repeated key, for example groupIds=a&groupIds=b. Null
     * values are left out of the query. faveOnly is primitive, so it is always sent.
     */
    @GET("files")
    z<FileListResponse> getFiles(
            @Query("skip") String skip,
            @Query("take") String take,
            @Query("name") String name,
            @Query("type") String type,
            @Query("groupIds") List<String> groupIds,
            @Query("authorIds") List<String> authorIds,
            @Query("sortBy") FileFilter.Stage stage,
            @Query("faveOnly") boolean faveOnly);

    @GET("links")
    z<FileListResponse> getLinks(
            @Query("skip") String skip,
            @Query("take") String take,
            @Query("name") String name,
            @Query("type") String type,
            @Query("groupIds") List<String> groupIds,
            @Query("authorIds") List<String> authorIds,
            @Query("sortBy") FileFilter.Stage stage,
            @Query("faveOnly") boolean faveOnly);

    /**
     * The recent lists take no paging or filter parameters.
     */
    @GET("recent/media")
    z<FileListResponse> getRecentMedia();

    /**
     * POST with no body. The id path segment alone identifies the item.
     */
    @POST("recent/media/{id}")
    b_2 recentMedia(@Path("id") String id);

    @DELETE("media/{id}")
    b_2 deleteMedia(@Path("id") String id);

    @POST("favorites/media/{id}")
    b_2 favoriteMedia(@Path("id") String id);

    @GET("recent/documents")
    z<FileListResponse> getRecentDocuments();

    @POST("recent/documents/{id}")
    b_2 recentDocument(@Path("id") String id);

    @DELETE("documents/{id}")
    b_2 deleteDocument(@Path("id") String id);

    @POST("favorites/documents/{id}")
    b_2 favoriteDocument(@Path("id") String id);

    @GET("recent/links")
    z<FileListResponse> getRecentLinks();

    @POST("recent/links/{id}")
    b_2 recentLink(@Path("id") String id);

    @DELETE("links/{id}")
    b_2 deleteLink(@Path("id") String id);

    @POST("favorites/links/{id}")
    b_2 favoriteLink(@Path("id") String id);
}
