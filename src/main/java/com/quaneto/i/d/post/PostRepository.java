/*
 * Post-specific name for CombinedDataSource<Post> that adds no members of its own.
 */
package com.quaneto.i.d.post;

import com.quaneto.i.comments.CombinedDataSource;

public interface PostRepository extends CombinedDataSource<Post> {}
