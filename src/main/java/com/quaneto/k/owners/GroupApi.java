package com.quaneto.k.owners;

import g.b.b_2;
import g.b.z;

import java.util.List;

public interface GroupApi<T> {
    /**
     * createGroup and updateGroup share one parameter order; the third argument is s when creating
     * and the group id when updating.
     */
    z<T> createGroup(int page, int perPage, String s, String content, List<String> adminIds, List<String> categories, GroupDraft.Stage stage, boolean isShortEntity);

    z<T> listJoined();

    z<T> updateGroup(int page, int perPage, String id, String content, List<String> adminIds, List<String> categories, GroupDraft.Stage stage, boolean isShortEntity);

    z<T> listGroups();

    b_2 deleteGroup(String id);

    b_2 leaveGroup(String id);

    b_2 kickMember(String id);

    z<T> listInvites();

    b_2 inviteUser(String id);

    b_2 acceptInvite(String id);

    b_2 declineInvite(String id);

    b_2 muteGroup(String id);

    b_2 unmuteGroup(String id);

    b_2 pinGroup(String id);
}
