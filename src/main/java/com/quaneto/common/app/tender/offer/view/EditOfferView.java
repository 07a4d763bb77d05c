package com.quaneto.common.app.tender.offer.view;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.tender.offer.model.OfferDraft;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;
import com.quaneto.orm.feed.FeedItem2;

import java.util.List;

/**
 * The view calls that OfferEditPresenter makes on the edit screen. Boolean arguments turn the
 * matching field error on or off.
 */
public interface EditOfferView {

    void showCancelButton();

    void finishWithCancel();

    void showSaveMenu();

    void showEditMode();

    void showNoCompanyWarning();

    void showOffer(OfferDraft offer);

    void finishWithOffer(Offer offer);

    void showError(Throwable throwable);

    void showDescriptionError(boolean b);

    AppComponent getComponent();

    void setPhoneErrorVisible(boolean b);

    void setEmailErrorVisible(boolean b);

    void showSendMenu();

    void showTender(Tender tender);

    void showSenderChoices(List<String> options, int selectedPosition);

    void showSendFrom(String string);

    void openFilePicker(String[] MIME_TYPES);

    void openAttachmentPicker(FeedItem2 links);

    void showTitleError(boolean b);

    void showNewMode();
}
