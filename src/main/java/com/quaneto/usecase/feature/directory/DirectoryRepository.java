/*
 * Declares one paged member search that returns a Page of MemberEntity limited by skip and take.
 */
package com.quaneto.usecase.feature.directory;

import com.quaneto.orm.entity.MemberEntity;
import com.quaneto.utils.Page;

import io.reactivex.Single;

public interface DirectoryRepository {

    Single<Page<MemberEntity>> search(String query, String filter, Boolean active, int skip, int take, Boolean visible);
}
