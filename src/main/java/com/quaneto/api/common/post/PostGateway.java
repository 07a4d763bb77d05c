/*
 * Names the CombinedDataSource of posts that PostUseCase implements.
 */
package com.quaneto.api.common.post;

import com.quaneto.i.comments.CombinedDataSource;

public interface PostGateway extends CombinedDataSource<Post> {
}
