/*
 * Declares the three entry points AttachmentComponent implements; each fills one target's fields
 * in place and returns nothing.
 */
package com.quaneto.core.di.component.attachment;

import com.quaneto.common.app.attachment.UploadFragment;
import com.quaneto.community.edit.CommunityEditPresenter;
import com.quaneto.feed.edit.BaseEditFragment;

public interface AttachmentMembersInjector {

    void injectAttachment(UploadFragment feature);

    void injectView(BaseEditFragment feature);

    void injectFragment(CommunityEditPresenter feature);

}
