/*
 * Fills the fields of DonateBeforeActivity, DonateFragment and WalletListFragment from an
 * AppComponent that is passed in through Builder. Callers must run
 * builder().setComponent(...).build(); build fills in default modules and fails without a
 * component, and the constructor's initialize step wires every provider before any inject method
 * can run. The payment provider and the two wallet requests are memoized with Dagger's
 * DoubleCheck, so all fragments injected through one instance share them. Message use cases and
 * OrganizationRequest are built anew on each injection. Each value taken from the AppComponent is
 * null-checked, and a null one throws NullPointerException.
 */
package com.quaneto.ui.fragment.donation;

import android.content.Context;

import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.payment.injection.PaymentServiceFactory;
import com.quaneto.payment.injection.PaymentServiceModule;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.k.z.history.request.DonationsRequest;
import com.quaneto.k.z.history.request.OrdersBoughtRequest;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.presentation.app.payments.BlueSnapPaymentProvider_Factory;
import com.quaneto.presentation.app.payments.BraintreePaymentProvider_Factory;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.api.request.OrganizationRequestFactory;
import com.quaneto.api.request.OrganizationRequestMembersInjector;
import com.quaneto.ui.activity.DonateBeforeActivity;
import com.quaneto.ui.activity.wallet.WalletModule;
import com.quaneto.ui.activity.wallet.LoaderBFactory;
import com.quaneto.ui.activity.wallet.LoaderAFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DonateBeforeInjector implements DonateBeforeComponent {
	/**
	 * Source for every dependency this class does not build itself; injection methods read it
	 * directly, so it must be set before any inject call, which the constructor ensures.
	 */
	private AppComponent component;

	private Provider<DonationsRequest> walletPresenterProvider;

	/**
	 * Pass-through provider: each get asks the AppComponent again and throws NullPointerException
	 * on null, so nothing is cached at this level.
	 */
	private static final class ServiceProvider implements Provider<PaymentRepository> {
		private final AppComponent component;
		ServiceProvider(AppComponent component) {
			this.component = component;
		}
		@Override
		public PaymentRepository get() {
			return Preconditions.checkNotNull(
				this.component.getPaymentRepository(),
				"Cannot return null from a non-@Nullable component method"
			);
		}
	}

	/**
	 * Same pass-through pattern for Context; with ServiceProvider it feeds both payment provider
	 * factories.
	 */
	private static final class ContextProvider implements Provider<Context> {
		private final AppComponent component;
		ContextProvider(AppComponent component) {
			this.component = component;
		}
		@Override
		public Context get() {
			return Preconditions.checkNotNull(
				this.component.context(),
				"Cannot return null from a non-@Nullable component method"
			);
		}
	}

	/**
	 * Builds a new PollMessages on every call from the component's thread executor and
	 * post-execution thread, then sets its messages repository, so no instance is reused between
	 * activity injections.
	 */
	private PollMessages provideProfileModule() {
		ThreadExecutor executor = Preconditions.checkNotNull(
			this.component.threadExecutor(),
			"Cannot return null from a non-@Nullable component method"
		);
		PostExecutionThread thread = Preconditions.checkNotNull(
			this.component.postExecutionThread(),
			"Cannot return null from a non-@Nullable component method"
		);
		PollMessages hHistoryRepository = PollMessagesFactory.create((ThreadExecutor) executor, thread);
		// The repository is set after construction because the factory takes only the two
		// threading arguments.
		injectPollMessages(hHistoryRepository);
		return hHistoryRepository;
	}

	private Provider<OrdersBoughtRequest> walletViewModelProvider;

	/**
	 * Sets four DonateFragment fields: the connectivity source and the payment repository straight
	 * from the component, the shared payment interactor, and a freshly built OrganizationRequest.
	 */
	private com.quaneto.ui.fragment.donation.DonateFragment injectFragmentMembers(com.quaneto.ui.fragment.donation.DonateFragment donateFragment) {
		DonateFragmentInjector.injectConnectivityObservable(
			donateFragment,
			Preconditions.checkNotNull(
				this.component.connectivityProvider(),
				"Cannot return null from a non-@Nullable component method"
			)
		);
		DonateFragmentInjector.injectDonationApi(
			donateFragment,
			Preconditions.checkNotNull(
				this.component.getPaymentRepository(),
				"Cannot return null from a non-@Nullable component method"
			)
		);
		// paymentProcessor is wrapped in DoubleCheck, so every DonateFragment injected by this
		// instance gets the same PaymentProvider.
		DonateFragmentInjector.injectPaymentInteractor(donateFragment, paymentProcessor.get());
		// provideHistoryRepository returns a new OrganizationRequest on each call, so fragments do
		// not share it.
		DonateFragmentInjector.injectOrganizationRepository(donateFragment, provideHistoryRepository());
		return donateFragment;
	}

	/**
	 * Same construction as provideProfileModule, but for GetMessageIds; a new instance per call.
	 */
	private GetMessageIds provideAccountModule() {
		ThreadExecutor executor = Preconditions.checkNotNull(
			this.component.threadExecutor(),
			"Cannot return null from a non-@Nullable component method"
		);
		PostExecutionThread thread = Preconditions.checkNotNull(
			this.component.postExecutionThread(),
			"Cannot return null from a non-@Nullable component method"
		);
		GetMessageIds hPostExecutionThread = GetMessageIdsFactory.create((ThreadExecutor) executor, thread);
		injectGetMessageIds(hPostExecutionThread);
		return hPostExecutionThread;
	}

	private ServiceProvider metricsProvider;

	@Override
	public void injectFragment(DonateFragment donateFragment) {
		injectFragmentMembers(donateFragment);
	}

	/**
	 * Sets the messages repository in place and returns the same object; the provide methods
	 * ignore the return value.
	 */
	private PollMessages injectPollMessages(PollMessages pollMessages) {
		PollMessagesMembersInjector.injectMessagesRepository(
			pollMessages,
			Preconditions.checkNotNull(
				this.component.messageService(),
				"Cannot return null from a non-@Nullable component method"
			)
		);
		return pollMessages;
	}

	private static final class SessionProvider implements Provider<PostExecutionThread> {
		private final AppComponent component;
		SessionProvider(AppComponent component) {
			this.component = component;
		}
		@Override
		public PostExecutionThread get() {
			return Preconditions.checkNotNull(
				this.component.postExecutionThread(),
				"Cannot return null from a non-@Nullable component method"
			);
		}
	}

	/**
	 * Both request providers are memoized, so two WalletListFragments injected by this instance
	 * share one OrdersBoughtRequest and one DonationsRequest; the event logger comes straight from
	 * the component.
	 */
	private WalletListFragment injectDialogMembers(WalletListFragment walletListFragment) {
		FragmentMembersInjector.injectOrdersBoughtRequest(walletListFragment, walletViewModelProvider.get());
		FragmentMembersInjector.injectDonationsRequest(walletListFragment, walletPresenterProvider.get());
		FragmentMembersInjector.injectEventLogger(
			walletListFragment,
			Preconditions.checkNotNull(
				this.component.cleverTapEventLogger(),
				"Cannot return null from a non-@Nullable component method"
			)
		);
		return walletListFragment;
	}

	@Override
	public void injectDialog(WalletListFragment walletListFragment) {
		injectDialogMembers(walletListFragment);
	}

	private BraintreePaymentProvider_Factory billingManager;

	private BlueSnapPaymentProvider_Factory paymentFactory;

	/**
	 * Gives the activity three new message use cases per call; each helper builds and
	 * repository-injects its object before it is handed over.
	 */
	private DonateBeforeActivity injectActivityMembers(DonateBeforeActivity donateBeforeActivity) {
		BaseActivityInjector.injectPollMessages(donateBeforeActivity, provideProfileModule());
		BaseActivityInjector.injectGetMessageIds(donateBeforeActivity, provideAccountModule());
		BaseActivityInjector.injectGetMessages(donateBeforeActivity, provideBillingModule());
		return donateBeforeActivity;
	}

	@Override
	public void injectActivity(DonateBeforeActivity donateBeforeActivity) {
		injectActivityMembers(donateBeforeActivity);
	}

	/**
	 * Only way to get an instance; setComponent must be called before build.
	 */
	public static Builder builder() {
		return new Builder();
	}

	private GetMessageIds injectGetMessageIds(GetMessageIds getMessageIds) {
		GetMessageIdsMembersInjector.injectMessagesRepository(
			getMessageIds,
			Preconditions.checkNotNull(
				this.component.messageService(),
				"Cannot return null from a non-@Nullable component method"
			)
		);
		return getMessageIds;
	}

	@Override
	public void injectTheme(PurchaseInfoFragment purchaseInfoFragment) {
	}

	private Provider<PaymentProvider> paymentProcessor;

	/**
	 * Same construction pattern as the other two message use cases, here for GetMessages.
	 */
	private GetMessages provideBillingModule() {
		ThreadExecutor executor = Preconditions.checkNotNull(
			this.component.threadExecutor(),
			"Cannot return null from a non-@Nullable component method"
		);
		PostExecutionThread thread = Preconditions.checkNotNull(
			this.component.postExecutionThread(),
			"Cannot return null from a non-@Nullable component method"
		);
		GetMessages iexecutor = GetMessagesFactory.create( (ThreadExecutor) executor, thread);
		injectGetMessages(iexecutor);
		return iexecutor;
	}

	private GetMessages injectGetMessages(GetMessages getMessages) {
		GetMessagesMembersInjector.injectMessagesRepository(
			getMessages,
			Preconditions.checkNotNull(
				this.component.messageService(),
				"Cannot return null from a non-@Nullable component method"
			)
		);
		return getMessages;
	}

	private PreferencesProvider preferencesProvider;

	/**
	 * Sets the API service on an OrganizationRequest; called only from provideHistoryRepository,
	 * right after creation.
	 */
	private OrganizationRequest injectOrganizationRequest(OrganizationRequest organizationRequest) {
		OrganizationRequestMembersInjector.injectApiService(
			organizationRequest,
			Preconditions.checkNotNull(
				this.component.apiService(),
				"Cannot return null from a non-@Nullable component method"
			)
		);
		return organizationRequest;
	}

	/**
	 * Pass-through ThreadExecutor source, used only by the two wallet request factories.
	 */
	private static final class AccountProvider implements Provider<ThreadExecutor> {
		private final AppComponent component;
		AccountProvider(AppComponent component) {
			this.component = component;
		}
		@Override
		public ThreadExecutor get() {
			return Preconditions.checkNotNull(
				this.component.threadExecutor(),
				"Cannot return null from a non-@Nullable component method"
			);
		}
	}

	private SessionProvider sessionProvider;

	/**
	 * Builds an OrganizationRequest from the component's threading objects and then gives it the
	 * API service, so it is ready before DonateFragment receives it.
	 */
	private OrganizationRequest provideHistoryRepository() {
		ThreadExecutor executor = Preconditions.checkNotNull(
			this.component.threadExecutor(),
			"Cannot return null from a non-@Nullable component method"
		);
		PostExecutionThread thread = Preconditions.checkNotNull(
			this.component.postExecutionThread(),
			"Cannot return null from a non-@Nullable component method"
		);
		OrganizationRequest orderRepository = OrganizationRequestFactory.create((ThreadExecutor) executor, thread);
		injectOrganizationRequest(orderRepository);
		return orderRepository;
	}

	private AccountProvider accountProvider;

	private ContextProvider contextProvider;

	/**
	 * Private, so instances come only from Builder.build, which has already checked the component.
	 */
	private DonateBeforeInjector(Builder builder) {
		initialize(builder);
	}

	/**
	 * Pass-through HistoryApi source for the two wallet request factories.
	 */
	private static final class PreferencesProvider implements Provider<HistoryApi> {
		private final AppComponent component;
		PreferencesProvider(AppComponent component) {
			this.component = component;
		}
		@Override
		public HistoryApi get() {
			return Preconditions.checkNotNull(
				this.component.getHistoryApi(),
				"Cannot return null from a non-@Nullable component method"
			);
		}
	}

	/**
	 * Order matters: metricsProvider and contextProvider must exist before the payment provider
	 * factories that capture them, and those factories before PaymentServiceFactory; likewise the
	 * three pass-through providers come before the wallet factories that take them.
	 */
	private void initialize(final Builder builder) {
		this.component = builder.component;
		this.metricsProvider = new ServiceProvider(builder.component);
		this.contextProvider = new ContextProvider(builder.component);
		this.billingManager = BraintreePaymentProvider_Factory.create(metricsProvider, contextProvider);
		this.paymentFactory = BlueSnapPaymentProvider_Factory.create(metricsProvider, contextProvider);
		// DoubleCheck memoizes: the first get builds the value from paymentsModule and the two
		// payment provider factories, and every later get returns that same object.
		this.paymentProcessor = DoubleCheck.provider(PaymentServiceFactory.create(builder.paymentsModule, billingManager, paymentFactory));
		this.preferencesProvider = new PreferencesProvider(builder.component);
		this.accountProvider = new AccountProvider(builder.component);
		this.sessionProvider = new SessionProvider(builder.component);
		// Memoized like paymentProcessor, so there is one OrdersBoughtRequest per injector;
		// LoaderBFactory on the next line takes the same three inputs for DonationsRequest.
		this.walletViewModelProvider = DoubleCheck.provider(LoaderAFactory.create(builder.walletModule, preferencesProvider, accountProvider, sessionProvider));
		this.walletPresenterProvider = DoubleCheck.provider(LoaderBFactory.create(builder.walletModule, preferencesProvider, accountProvider, sessionProvider));
	}

	/**
	 * Collects the AppComponent and the two modules; only the component can be set from outside.
	 */
	public static final class Builder {
		private AppComponent component;
		private PaymentServiceModule paymentsModule;
		private WalletModule walletModule;

		private Builder() {
		}
		/**
		 * Missing modules fall back to new default instances, but a missing AppComponent is an
		 * error: build throws IllegalStateException naming the AppComponent class.
		 */
		public DonateBeforeComponent build() {
			if (paymentsModule == null) {
				this.paymentsModule = new PaymentServiceModule();
			}
			if (walletModule == null) {
				this.walletModule = new WalletModule();
			}
			if (component == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			} else {
				return new DonateBeforeInjector(this);
			}
		}
		public Builder setComponent(AppComponent component) {
			// Rejects null at once with NullPointerException instead of waiting for build, and
			// returns this for chaining.
			this.component = Preconditions.checkNotNull(component);
			return this;
		}
	}
}
