/*
 * Runs the offer form for creating a new offer on a tender or editing an existing one. The
 * constructor picks a save action by whether an offer was passed, and lets that action fill the
 * form. start shows the tender and fetches the user's organizations on the thread executor. The
 * number of organizations returned decides whether a sender is shown, offered as a choice, or
 * replaced by a warning. saveOffer validates the draft with OfferValidator and marks missing
 * fields. It then hands the draft to the save action, which attaches the chosen sender, links and
 * attachments before sending.
 */
package com.quaneto.tender.offer.presenter;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.tender.offer.model.OfferDraft;
import com.quaneto.common.app.tender.offer.view.EditOfferView;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;
import com.quaneto.tender.TenderRepository;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.attachment.Attachment;
import com.quaneto.organization.Organization;
import com.quaneto.organization.OrganizationService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfferEditPresenter {
	private final OfferDraftMapper mapper = new OfferDraftMapper();

	private final EditOfferView view;
	private CompositeDisposable disposables;
	private TenderRepository offerRepository;

	private final Tender tender;
	private OfferSaveAction saveAction;
	private ThreadExecutor ioScheduler;
	private PostExecutionThread mainScheduler;
	private final Offer offer;
	private List<Organization> organizations;
	private Organization selectedOrganization;
	private OrganizationService organizationService;
	private List<String> attachmentNames;
	private final ContactInfo userContact;
	private List<Attachment> attachments;

	public OfferEditPresenter(EditOfferView view, Tender tender, Offer offer, ContactInfo userContact) {
		this.disposables = new CompositeDisposable();
		// With these empty defaults a new offer is sent with no links or attachments. The copies
		// below replace them when editing.
		this.attachmentNames = new ArrayList<>();
		this.attachments = new ArrayList<>();
		this.view = view;
		this.tender = tender;
		this.offer = offer;
		this.userContact = userContact;
		if (offer != null) {
			selectedOrganization = offer.getOrganization();
			attachmentNames = new ArrayList<>(offer.getLinks());
			attachments = new ArrayList<>(offer.getAttachments());
		}
		loadDependencies();
		// prepare runs here, so the form is filled during construction, before start is called.
		initAction(offer);
	}

	private void showSingleOrganization(List<Organization> list) {
		// This is called only when the list has exactly one entry, so index 0 exists. An
		// organization already taken from the edited offer is kept.
		if(selectedOrganization == null) selectedOrganization = list.get(0);
		view.showSendFrom(selectedOrganization.getName());
	}

	/**
	 * The list is kept for selectSender, whose index refers to the same order.
	 */
	private void onOrganizationsLoaded(List<Organization> list) {
		organizations = list;
		if(list.size() == 1) {
			showSingleOrganization(list);
		} else if(list.size() > 1) {
			showOrganizationChoice(list);
		} else {
			showNoOrganizations();
		}
	}

	/**
	 * Only sets errors. hideMissingFields runs first in validateDraft, so fields fixed since the
	 * last try lose their error.
	 */
	private void showMissingFields(List<OfferValidator.MissingField> missing) {
		for(OfferValidator.MissingField field : missing) {
			switch(field) {
				case TITLE: view.showTitleError(true); break;
				case DESCRIPTION: view.showDescriptionError(true); break;
				case EMAIL: view.setEmailErrorVisible(true); break;
				case PHONE: view.setPhoneErrorVisible(true); break;
			}
		}
	}

	private void hideMissingFields() {
		view.showTitleError(false);
		view.showDescriptionError(false);
		view.setEmailErrorVisible(false);
		view.setPhoneErrorVisible(false);
	}

	private void loadDependencies() {
		AppComponent component = view.getComponent();
		ioScheduler = component.threadExecutor();
		mainScheduler = component.postExecutionThread();
		offerRepository = component.getTenderRepository();
		organizationService = component.organizationService();
	}

	private void showNoOrganizations() {
		view.showNoCompanyWarning();
	}

	private void fetchOrganizations() {
		disposables.add(organizationService.listAllOrganizations()
				.subscribeOn(io.reactivex.schedulers.Schedulers.from(ioScheduler))
				.observeOn(mainScheduler.getScheduler())
				.subscribe(new ResultConsumer<List<Organization>>() {
					@Override
					public void onNext(List<Organization> list) {
						onOrganizationsLoaded(list);
					}
					// Failing to load organizations closes the screen as cancelled.
					@Override
					public void onError(Throwable throwable) {
						view.finishWithCancel();
					}
				}));
	}

	public void start() {
		view.showTender(tender);
		fetchOrganizations();
	}

	private void showOrganizationChoice(List<Organization> list) {

		if(selectedOrganization == null) selectedOrganization = list.get(0);

		// For list [A, B] with B already selected, the view opens at index 1. A selected
		// organization missing from the list opens at index 0, and selectedOrganization stays
		// unchanged until selectSender is called.
		int selectedIndex = indexOfOrganization(list, selectedOrganization.getId());
		List<String> names = namesOf(list);

		view.showSenderChoices(names, selectedIndex);
	}

	private void initAction(Offer offer) {
		if (offer != null) saveAction = new UpdateOfferAction();
		else saveAction = new CreateOfferAction();
		saveAction.prepare();
	}

	public void destroy() {
		disposables.clear();
	}

	private int indexOfOrganization(List<Organization> list, String id) {
		int selectedIndex = 0;
		for(int i = 0; i < list.size(); i++) {
			String senderId = list.get(i).getId();
			if(id.equals(senderId)) {
				selectedIndex = i;
				break;
			}
		}
		return selectedIndex;
	}

	private boolean validateDraft(OfferDraft offer) {
		hideMissingFields();

		List<OfferValidator.MissingField> missing = getMissingFields(offer);
		showMissingFields(missing);

		return missing.isEmpty();
	}

	public void openLinks() {
		List<String> list = attachmentNames;
		String[] names = list.toArray(new String[list.size()]);
		view.openFilePicker(names);
	}

	/**
	 * Needs the offer passed at construction. On success the screen closes as cancelled.
	 */
	public void cancelOffer() {
		disposables.add(offerRepository.cancelOffer(offer.getId())
			.subscribe(view::finishWithCancel, error -> view.showError(error))
		);
	}

	private List<String> namesOf(List<Organization> list) {
		List<String> names = new ArrayList<>();
		for(Organization organization : list) names.add(organization.getName());
		return names;
	}

	private List<OfferValidator.MissingField> getMissingFields(OfferDraft offer) {
		return OfferValidator.findMissingFields(offer);
	}

	/**
	 * The analytics event is sent once the save request starts, not after it succeeds. An invalid
	 * draft sends neither.
	 */
	public void saveOffer(OfferDraft offer) {
		if (validateDraft(offer)) {
			saveAction.save(offer);
			GoogleAnalyticsTracker.getInstance().sendEvent("Tenders", "Tenders", "TendersSendOfferDetails");
		}
	}

	/**
	 * The index refers to the list from the last organization load. Before that load,
	 * organizations is null.
	 */
	public void selectSender(int index) {
		selectedOrganization = organizations.get(index);
	}

	public void updateLinks(ArrayList<String> values) {
		attachmentNames = new ArrayList<>(values);
	}
	public void updateAttachments(Attachment[] values) {
		// Arrays.asList gives a fixed-size list backed by the given array.
		attachments = Arrays.asList(values);
	}

	public void openAttachments() {
		// Attachments travel to the picker wrapped in a FeedItem2.
		FeedItem2 item = new FeedItem2();
		item.setAttachments(attachments.toArray(new Attachment[attachments.size()]));
		view.openAttachmentPicker(item);
	}

	/**
	 * Strategy chosen once in initAction: prepare sets up the form, and save sends the validated
	 * draft.
	 */
	private abstract class OfferSaveAction {
		public abstract void prepare();
		public abstract void save(OfferDraft offer);
	}

	private class CreateOfferAction extends OfferSaveAction {

		@Override
		public void prepare() {
			view.showNewMode();
			view.showSendMenu();
			OfferDraft offer = new OfferDraft();
			// The draft is prefilled from userContact, with its name going into the email field
			// and its phone into the contact.
			offer.setEmail(userContact.getName());
			offer.setContact(userContact.getContact());
			view.showOffer(offer);
		}

		@Override
		public void save(OfferDraft data) {
			// The mapper supplies the form fields only. The sender, links and attachments are
			// added below.
			Offer offer = mapper.toDomain(data);
			// selectedOrganization is set only once organizations have loaded.
			if (selectedOrganization == null) { showNoOrganizations(); return; }
			offer.setOrganizationId(selectedOrganization.getId());
			offer.setLinks(attachmentNames);
			offer.setAttachments(attachments);
			// On success the screen closes through finishWithCancel. On failure the error is
			// logged and shown.
			disposables.add(offerRepository.applyForTender(offer, tender.getId())
				.subscribe(view::finishWithCancel, e -> { e.printStackTrace(); view.showError(e); })
			);
		}


	}
	private class UpdateOfferAction extends OfferSaveAction {

		@Override
		public void prepare() {

			view.showEditMode();
			view.showSaveMenu();
			view.showOffer(mapper.toData(offer));
			view.showCancelButton();

		}

		@Override
		public void save(OfferDraft data) {
			Offer offer = mapper.toDomain(data);
			// The mapper leaves the id unset, so it is copied from the offer being edited.
			offer.setId(OfferEditPresenter.this.offer.getId());
			// The sender is the edited offer's organization unless selectSender has replaced it.
			offer.setOrganizationId(selectedOrganization.getId());
			offer.setLinks(attachmentNames);
			offer.setAttachments(attachments);
			// The result of the update is handed to finishWithOffer. Errors are logged and shown.
			disposables.add(offerRepository.updateOffer(offer)
				.subscribe(view::finishWithOffer, e -> { e.printStackTrace(); view.showError(e);})
			);
		}
	}
}
