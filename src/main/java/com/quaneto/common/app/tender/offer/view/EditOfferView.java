/*
 * Contract that EditOfferActivity implements for the offer editor: switching between new and edit
 * mode, choosing the save or send menu, showing per-field validation errors, opening pickers, and
 * finishing with either the saved offer or a cancel flag. getComponent exposes the app-level
 * component.
 */
package com.quaneto.common.app.tender.offer.view;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.tender.offer.model.OfferDraft;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;
import com.quaneto.orm.feed.FeedItem2;

import java.util.List;

public interface EditOfferView {

    void showCancelButton();

    void finishWithCancel();

    void showSaveMenu();

    void showEditMode();

    void showNoCompanyWarning();

    void showOffer(OfferDraft offer);

    void finishWithOffer(Offer offer);

    void showError(Throwable throwable);

    void showDescriptionError(boolean visible);

    AppComponent getComponent();

    void setPhoneErrorVisible(boolean visible);

    void setEmailErrorVisible(boolean visible);

    void showSendMenu();

    void showTender(Tender tender);

    void showSenderChoices(List<String> options, int selectedPosition);

    void showSendFrom(String name);

    void openFilePicker(String[] mimeTypes);

    void openAttachmentPicker(FeedItem2 offerData);

    void showTitleError(boolean visible);

    void showNewMode();
}
