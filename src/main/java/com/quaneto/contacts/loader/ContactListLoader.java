/*
 * Holds paging and search values set through the setters and turns them into one CommunityApi
 * search call each time the use case builds its Single, so the setters must run before the use
 * case is executed.
 */
package com.quaneto.contacts.loader;

import com.quaneto.orm.feed.Community;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.utils.ListResponse;

import io.reactivex.Single;

/**
 * Loads one page of the user's communities whose name matches the keyword.
 */
public class ContactListLoader extends SingleUseCase<ListResponse<Community>> {

    /**
     * Package-private so ContactListLoaderInjector can replace the api the constructor stored.
     */
    CommunityApi communityApi;

    private int offset;

    private int limit;

    private String category;

    private String keyword;

    public ContactListLoader(CommunityApi communityApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.communityApi = communityApi;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The id of the user whose communities are listed.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected Single<ListResponse<Community>> buildUseCaseSingle() {
        // Reads the fields when the Single is built, so an unset limit or offset passes 0 and an
        // unset string passes null; the third and sixth arguments are always null here.
        return communityApi.searchCommunityResults(category, keyword, null, offset, limit, null);
    }
}
