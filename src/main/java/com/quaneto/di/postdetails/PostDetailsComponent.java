/*
 * Declares the single injection entry point for the post details fragment.
 */
package com.quaneto.di.postdetails;

import com.quaneto.common.app.post.view.PostDetailsFragment;

public interface PostDetailsComponent {

    void inject(PostDetailsFragment postDetailsFragment);

}
