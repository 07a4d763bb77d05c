package com.quaneto.i.comments;

import com.quaneto.orm.feed.Comment;
import g.b.z;

import java.util.List;

public interface DataSource<T> {

	z<T> get(String userName);

	/**
	 * Pages are read by token, page number and page size, not by user.
	 */
	z<List<Comment>> getPage(String token, int page, int pageSize);

	z<String> getToken(String id, String type, boolean reference);

	g.b.b_2 delete(String token);

	z<Integer> count(String userId);
}
