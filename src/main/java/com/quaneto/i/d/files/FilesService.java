/*
 * Implements GroupApi for files, links, documents and media by forwarding each call to FilesApi,
 * taken from the ApiServiceProvider on every call. List methods convert the int paging values to
 * strings and pass the response's data array through FilesResponseMapper. The remaining methods
 * return Retrofit's Completable unchanged. The constructor does not set the mapper, so it must be
 * injected, as FilesServiceProvider does, before any list result is mapped.
 */
package com.quaneto.i.d.files;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.owners.GroupDraft;
import com.quaneto.k.owners.FileItem;
import com.quaneto.k.owners.GroupApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/** Retrofit-backed implementation of {@link GroupApi} for files, links and media. */
public class FilesService implements GroupApi<List<FileItem>> {

  private final ApiServiceProvider restApi;

  /**
   * Package-private so FilesServiceInjector can assign it after construction; the map lambdas read
   * it only when a response arrives, so it must be set by then.
   */
  FilesResponseMapper filesResponseMapper;

  public FilesService(ApiServiceProvider restApi) {
    this.restApi = restApi;
  }

  @Override
  public Single<List<FileItem>> getFiles(int skip, int take, String name, String type, List<String> groupIds,
      List<String> authorIds, GroupDraft.Stage stage, boolean faveOnly) {
    FilesApi filesApi = restApi.getService(FilesApi.class);

    return filesApi.getFiles(Integer.toString(skip), Integer.toString(take), name, type, groupIds, authorIds, stage,
        faveOnly).map(fileDto -> filesResponseMapper.toDomain(fileDto.getData()));
  }

  @Override
  public Single<List<FileItem>> getLinks(int skip, int take, String name, String type, List<String> groupIds,
      List<String> authorIds, GroupDraft.Stage stage, boolean faveOnly) {
    FilesApi filesApi = restApi.getService(FilesApi.class);

    return filesApi.getLinks(Integer.toString(skip), Integer.toString(take), name, type, groupIds, authorIds, stage,
        faveOnly).map(fileDto -> filesResponseMapper.toDomain(fileDto.getData()));
  }

  @Override
  public Single<List<FileItem>> getRecentLinks() {
    FilesApi filesApi = restApi.getService(FilesApi.class);

    // Recent lists take no filters and map their responses the same way as getFiles.
    return filesApi.getRecentLinks().map(fileDto -> filesResponseMapper.toDomain(fileDto.getData()));
  }

  @Override
  public Single<List<FileItem>> getRecentDocuments() {
    FilesApi filesApi = restApi.getService(FilesApi.class);

    return filesApi.getRecentDocuments().map(fileDto -> filesResponseMapper.toDomain(fileDto.getData()));
  }

  @Override
  public Single<List<FileItem>> getRecentMedia() {
    FilesApi filesApi = restApi.getService(FilesApi.class);

    return filesApi.getRecentMedia().map(fileDto -> filesResponseMapper.toDomain(fileDto.getData()));
  }

  /**
   * Delete, recent and favorite calls pass the id straight into the path and complete without a
   * mapped value.
   */
  @Override
  public Completable deleteDocument(String id) {
    FilesApi filesApi = restApi.getService(FilesApi.class);
    return filesApi.deleteDocument(id);
  }

  @Override
  public Completable recentMedia(String id) {
    FilesApi filesApi = restApi.getService(FilesApi.class);
    return filesApi.recentMedia(id);
  }

  @Override
  public Completable deleteMedia(String id) {
    FilesApi filesApi = restApi.getService(FilesApi.class);
    return filesApi.deleteMedia(id);
  }

  @Override
  public Completable favoriteMedia(String id) {
    FilesApi filesApi = restApi.getService(FilesApi.class);
    return filesApi.favoriteMedia(id);
  }

  @Override
  public Completable deleteLink(String id) {
    FilesApi filesApi = restApi.getService(FilesApi.class);
    return filesApi.deleteLink(id);
  }

  @Override
  public Completable recentLink(String id) {
    FilesApi filesApi = restApi.getService(FilesApi.class);
    return filesApi.recentLink(id);
  }

  @Override
  public Completable recentDocument(String id) {
    FilesApi filesApi = restApi.getService(FilesApi.class);
    return filesApi.recentDocument(id);
  }

  @Override
  public Completable favoriteLink(String id) {
    FilesApi filesApi = restApi.getService(FilesApi.class);
    return filesApi.favoriteLink(id);
  }

  @Override
  public Completable favoriteDocument(String id) {
    FilesApi filesApi = restApi.getService(FilesApi.class);
    return filesApi.favoriteDocument(id);
  }
}
