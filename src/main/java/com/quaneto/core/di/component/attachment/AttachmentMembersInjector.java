package com.quaneto.core.di.component.attachment;

import com.quaneto.common.app.attachment.Attachment;
import com.quaneto.community.edit.CommunityEditPresenter;
import com.quaneto.feed.edit.BaseEditFragment;

/**
 * Sets the injected fields of an attachment, edit fragment or community edit presenter that the
 * caller already created.
 */
public interface AttachmentMembersInjector {

    void injectAttachment(Attachment feature);

    void injectView(BaseEditFragment feature);

    void injectFragment(CommunityEditPresenter feature);

}
