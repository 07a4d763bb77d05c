/*
 * Data source for files, links and media, each result wrapped as a Single of the caller-chosen
 * type T. The two listing queries page with skip and take and filter by name, type, group and
 * author ids, stage and a favourites flag. The recent lists take no arguments, and the per-id
 * calls return a Completable that signals only completion or error.
 */
package com.quaneto.k.owners;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface GroupApi<T> {
    /**
     * getFiles and getLinks share one parameter order.
     */
    Single<T> getFiles(int skip, int take, String name, String type, List<String> groupIds, List<String> authorIds, GroupDraft.Stage stage, boolean faveOnly);

    Single<T> getRecentDocuments();

    Single<T> getLinks(int skip, int take, String name, String type, List<String> groupIds, List<String> authorIds, GroupDraft.Stage stage, boolean faveOnly);

    Single<T> getRecentLinks();

    Completable favoriteDocument(String id);

    Completable favoriteLink(String id);

    Completable recentDocument(String id);

    Single<T> getRecentMedia();

    Completable deleteLink(String id);

    Completable recentLink(String id);

    Completable deleteDocument(String id);

    Completable recentMedia(String id);

    Completable deleteMedia(String id);

    Completable favoriteMedia(String id);
}
