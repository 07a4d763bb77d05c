/*
 * Contract a tender details screen fulfils: drawing the tender, its closed and offer-state
 * banners, address, favorite star and action button, plus dialogs, errors and navigation to the
 * form, attachments, URLs and maps. finish, getContext and getSupportFragmentManager let an
 * Activity satisfy it with methods it already has.
 */
package com.quaneto.common.app.tender.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;

public interface TenderDetailsView {

  void showTender(Tender tender);

  void showNoCompanyWarning();

  void showConnectionError();

  void openTenderForm(Tender tender);

  void openAttachments(Tender tender);

  void showClosedState(Tender tender);

  void openUrl(String url);

  void showError(Throwable throwable);

  void finish();

  void openMap(double lat, double lng);

  void showAddress(String addressString);

  void setFavorite(boolean active);

  void showDeleteDialog();

  void showOfferState(Offer offer);

  ViewGroup getAbuseContainer();

  Context getContext();

  void showSendOfferButton();

  FragmentManager getSupportFragmentManager();

  void openTenderOffer(Tender tender, Offer offer);

  void enableReportAbuse();

  void showViewOfferButton();

  void hideActionButton();
}
