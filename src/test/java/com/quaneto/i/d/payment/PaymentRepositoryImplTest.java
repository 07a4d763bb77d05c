/*
 * Drives PaymentRepositoryImpl against an in-memory PaymentService: a real ApiServiceProvider is
 * built, but its getService is overridden to hand back the stub for every service class. The stub
 * keeps the last payment method in a field, so a save followed by a fetch round-trips through it,
 * and it answers status requests with whatever statusReply the test set. Each test builds a fresh
 * repository, while the stub and its fields live as long as the test instance.
 */
package com.quaneto.i.d.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.annimon.stream.Optional;
import com.quaneto.api.common.ApiException;
import com.quaneto.api.common.RateLimitException;
import com.quaneto.api.network.cache.ResponseCache;
import com.quaneto.data.remote.token.AuthInterceptor;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.i.network.CacheInterceptorFactory;
import com.quaneto.i.network.HeaderInterceptor;
import com.quaneto.network.connectivity.ConnectivityFactory;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.payment.PaymentRequest2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Response;

/** Payments: the last payment method is remembered on the server; status and error replies are read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentRepositoryImplTest {

    /**
     * A fresh temporary folder per test backs the ResponseCache, and JUnit deletes it afterwards,
     * so no cached reply carries over between tests.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The server's user properties and its reply to a status request. */
    private String lastPaymentMethod;
    /**
     * Set by a test before it calls isPaymentSuccessful; the stub returns it as it is, whether a
     * success or an error response.
     */
    private Response<PaymentStatusResponse> statusReply;

    /**
     * Only the status call and the save and fetch of the last method answer; the other calls
     * return Single.never, so a blocking wait on one of them would never end.
     */
    private final PaymentService server = new PaymentService() {
        @Override public Single<Response<PaymentAccount>> createCheckout(String system, String type, PaymentRequest2 request) {
            return Single.never();
        }
        @Override public Single<Response<PaymentStatusResponse>> fetchPaymentStatus(String system, String chargeId) {
            return Single.just(statusReply);
        }
        @Override public Single<Response<PaymentDetails>> createFintierCheckout(String url, PaymentRequest2 request) {
            return Single.never();
        }
        @Override public Single<Response<ClientTokenResponse>> fetchClientToken(String system) {
            return Single.never();
        }
        @Override public Completable updateLastPaymentMethod(PaymentPreference[] preference) {
            // The repository is expected to send the method as the first entry under the key
            // lastPaymentMethod; any other key fails the test inside the call.
            assertEquals("lastPaymentMethod", preference[0].key);
            lastPaymentMethod = preference[0].value;
            return Completable.complete();
        }
        @Override public Single<Response<PaymentStatusResponse>> fetchFintierStatus(String transactionId) {
            return Single.never();
        }
        @Override public Single<PaymentPreference> fetchLastPaymentMethod() {
            // Returns whatever the last save stored; before any save the value is null.
            return Single.just(new PaymentPreference("lastPaymentMethod", lastPaymentMethod));
        }
    };

    private PaymentRepositoryImpl repository() throws Exception {
        final ResponseCache cache = new ResponseCache(folder.newFolder());
        // Runnable::run and Schedulers.trampoline both run work on the calling thread, so nothing
        // is handed to another thread.
        PaymentRepositoryImpl repository = new PaymentRepositoryImpl(Runnable::run, Schedulers::trampoline);
        // The provider gets real interceptors and a cache factory only to satisfy its constructor;
        // the override below means the stub is what the repository receives.
        repository.restApi = new ApiServiceProvider("https://members.example/", new HeaderInterceptor(),
                new AuthInterceptor(null, null), new HttpLoggingInterceptor(message -> { }), new String[0],
                CacheInterceptorFactory.newInstance(() -> cache, () -> () -> Observable.just(ConnectivityFactory.create())),
                chain -> chain.proceed(chain.request()), Optional.empty(), Optional.empty()) {
            @SuppressWarnings("unchecked")
            @Override public <T> T getService(Class<T> service) {
                return (T) server;
            }
        };
        return repository;
    }

    private static PaymentMethod method(String id) {
        // The id is passed twice and the other arguments are blanks; only the id is compared
        // below.
        return new PaymentMethod(id, 0, id, "", "");
    }

    @Test
    public void savedPaymentMethodIsOfferedAgain() throws Exception {
        PaymentRepositoryImpl repository = repository();
        List<PaymentMethod> methods = Arrays.asList(method(PaymentMethod.ID_MPESA), method(PaymentMethod.ID_CREDIT_CARD),
                method(PaymentMethod.ID_FINTIER_CARD), method(PaymentMethod.ID_FINTIER_VODOCOM));
        // Each of the four ids must come back as the offered method right after it is saved, each
        // later save replacing the earlier one in the stub.
        for (PaymentMethod chosen : methods) {
            repository.saveLastPaymentMethod(chosen).blockingAwait();
            assertEquals(chosen.id, repository.fetchPaymentMethod(methods).blockingGet().id);
        }
    }

    @Test
    public void paymentStatusComesFromTheReplyAndUnpaidIsFalse() throws Exception {
        PaymentStatusResponse unpaid = new PaymentStatusResponse();
        statusReply = Response.success(unpaid);
        assertFalse(repository().isPaymentSuccessful("mpesa", "t1").blockingGet());
        // The stub hands out the same PaymentStatusResponse each time, so flipping success here
        // changes what the second repository's status call reads.
        unpaid.success = true;
        assertTrue(repository().isPaymentSuccessful("mpesa", "t1").blockingGet());
    }

    @Test
    public void errorRepliesBecomeApiOrRateLimitErrors() throws Exception {
        MediaType json = MediaType.parse("application/json");
        // A 402 with an error field is expected to surface as an ApiException carrying that
        // message and the status code.
        statusReply = Response.error(402, ResponseBody.create(json, "{\"error\":\"declined\"}"));
        // test() subscribes without throwing, so the error is read from the observer's error list
        // instead of being caught.
        Throwable error = repository().isPaymentSuccessful("mpesa", "t1").test().errors().get(0);
        assertEquals("declined", ((ApiException) error).getMessage());
        assertEquals(402, ((ApiException) error).getCode());

        // A 429 reply is expected to become a RateLimitException whose wait time is the body's
        // count, 30 here.
        statusReply = Response.error(429, ResponseBody.create(json, "{\"count\":30}"));
        error = repository().isPaymentSuccessful("mpesa", "t1").test().errors().get(0);
        assertEquals(30, ((RateLimitException) error).getSecsToWait());
    }
}
