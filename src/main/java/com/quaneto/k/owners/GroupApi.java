package com.quaneto.k.owners;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface GroupApi<T> {
    /**
     * createGroup and updateGroup share one parameter order; the third argument is s when creating
     * and the group id when updating.
     */
    Single<T> createGroup(int page, int perPage, String s, String content, List<String> adminIds, List<String> categories, GroupDraft.Stage stage, boolean isShortEntity);

    Single<T> listJoined();

    Single<T> updateGroup(int page, int perPage, String id, String content, List<String> adminIds, List<String> categories, GroupDraft.Stage stage, boolean isShortEntity);

    Single<T> listGroups();

    Completable deleteGroup(String id);

    Completable leaveGroup(String id);

    Completable kickMember(String id);

    Single<T> listInvites();

    Completable inviteUser(String id);

    Completable acceptInvite(String id);

    Completable declineInvite(String id);

    Completable muteGroup(String id);

    Completable unmuteGroup(String id);

    Completable pinGroup(String id);
}
