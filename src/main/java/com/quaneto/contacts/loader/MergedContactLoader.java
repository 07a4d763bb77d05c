package com.quaneto.contacts.loader;

import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.k.messages.Message2;
import com.quaneto.model.chat.ChatRoom;
import com.quaneto.model.chat.ChatRoomList;
import com.quaneto.model.chat.Member;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the device contacts that match the tag filter into chat rooms. The total is the number of
 * matches before paging, so a caller can tell whether more pages follow.
 */
public class MergedContactLoader extends SingleUseCase<ChatRoomList> {

    LocalContactSource localContactSource;

    private int offset;

    private int limit;

    private String category;

    private String tagFilter;

    public MergedContactLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The id of the user whose contacts are listed.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setTagFilter(String tagFilter) {
        this.tagFilter = tagFilter;
    }

    @Override
    protected Single<ChatRoomList> buildUseCaseSingle() {
        return Single.fromCallable(() -> {
            List<Member> members = new ArrayList<>(localContactSource.findContacts(tagFilter));
            List<ChatRoom> rooms = new ArrayList<>();
            for (int i = offset; i < members.size() && i < offset + limit; i++) {
                Member member = members.get(i);
                ChatRoom room = new ChatRoom(member.getMemberId(), member.getName(), member.getAvatar());
                // The roster picks the user or the group row by the room's message type.
                room.setAccessLevel(member.getStatus() == ConversationSummary.ConversationType.GROUP
                        ? Message2.MessageType.GROUP : Message2.MessageType.USER);
                rooms.add(room);
            }
            return new ChatRoomList(rooms, members.size());
        });
    }
}
