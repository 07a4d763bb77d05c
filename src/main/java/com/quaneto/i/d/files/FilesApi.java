/*
 * Retrofit calls for three item kinds (media, documents and links), each with a recent-list GET, a
 * recent POST, a DELETE and a favorites POST route, plus filtered paged listings for files and
 * links. Every list call returns a FileListResponse, and every other call returns a bodiless
 * Completable.
 */
package com.quaneto.i.d.files;

import com.quaneto.k.owners.GroupDraft;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Retrofit endpoints for files, links and media. */
public interface FilesApi {

    /**
     * Retrofit omits null query values, repeats list parameters once per element as
     * groupIds=a&groupIds=b, and writes stage under the sortBy key using toString; faveOnly is
     * always sent as true or false.
     */
    @GET("files")
    Single<FileListResponse> getFiles(
            @Query("skip") String skip,
            @Query("take") String take,
            @Query("name") String name,
            @Query("type") String type,
            @Query("groupIds") List<String> groupIds,
            @Query("authorIds") List<String> authorIds,
            @Query("sortBy") GroupDraft.Stage stage,
            @Query("faveOnly") boolean faveOnly);

    /**
     * Takes the same filters as getFiles but targets the links path.
     */
    @GET("links")
    Single<FileListResponse> getLinks(
            @Query("skip") String skip,
            @Query("take") String take,
            @Query("name") String name,
            @Query("type") String type,
            @Query("groupIds") List<String> groupIds,
            @Query("authorIds") List<String> authorIds,
            @Query("sortBy") GroupDraft.Stage stage,
            @Query("faveOnly") boolean faveOnly);

    @GET("recent/media")
    Single<FileListResponse> getRecentMedia();

    /**
     * The id fills the path; nothing is sent in the body.
     */
    @POST("recent/media/{id}")
    Completable recentMedia(@Path("id") String id);

    @DELETE("media/{id}")
    Completable deleteMedia(@Path("id") String id);

    @POST("favorites/media/{id}")
    Completable favoriteMedia(@Path("id") String id);

    @GET("recent/documents")
    Single<FileListResponse> getRecentDocuments();

    @POST("recent/documents/{id}")
    Completable recentDocument(@Path("id") String id);

    @DELETE("documents/{id}")
    Completable deleteDocument(@Path("id") String id);

    @POST("favorites/documents/{id}")
    Completable favoriteDocument(@Path("id") String id);

    @GET("recent/links")
    Single<FileListResponse> getRecentLinks();

    @POST("recent/links/{id}")
    Completable recentLink(@Path("id") String id);

    @DELETE("links/{id}")
    Completable deleteLink(@Path("id") String id);

    @POST("favorites/links/{id}")
    Completable favoriteLink(@Path("id") String id);
}
