/*
 * Generic source that fetches an item, pages through comments, posts a comment as the user or the
 * organization, deletes and counts.
 */
package com.quaneto.i.comments;

import com.quaneto.orm.feed.Comment;
import io.reactivex.Single;

import java.util.List;

public interface DataSource<T> {

	Single<T> getItem(String id);

	Single<List<Comment>> getPage(String token, int page, int pageSize);

	Single<String> postComment(String text, String itemId, boolean commentAsOrganization);

	io.reactivex.Completable delete(String token);

	Single<Integer> count(String userId);
}
