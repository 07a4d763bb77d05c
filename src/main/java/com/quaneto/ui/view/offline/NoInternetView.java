/*
 * Custom layout that shows a no-internet or unable-to-load message, either as a self-hiding toast
 * or as a full panel. Each load combines three inputs into a ViewState pushed through
 * stateSubject: the connectivity status, the current error code and, when a data stream is set,
 * whether the data is empty. The subscriber added in onAttachedToWindow picks the message from
 * that state. handleError and RetryConsumer set errorCode, which reload and attaching reuse. All
 * subscriptions share one CompositeDisposable, and detaching clears it.
 */
package com.quaneto.ui.view.offline;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.quaneto.AppStyleables;
import com.quaneto.api.common.connection.ConnectionStatusUseCase;
import com.quaneto.i.network.ErrorInfo;
import com.quaneto.app.di.DataHost;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.offline.di.DaggerNoInternetViewComponent;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class NoInternetView extends LinearLayout implements LifecycleObserver {

  /**
   * TOAST shows a strip that hides after three seconds, and FULL_VIEW shows image and text until
   * the state changes. Only the offline-with-data case follows this choice.
   */
  public enum DisplayType {TOAST, FULL_VIEW}

  ConnectionStatusUseCase connectivity;
  final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * The pending auto-hide timer, kept so a newer toast can cancel it.
   */
  Disposable retryDisposable;
  /**
   * Null means no list data is tracked: hasData is then always true, and attaching maps status
   * straight to a state.
   */
  Observable<EmptyState> loadedDataItemObservable = null;

  private ImageView imageView;
  private View messageView;
  private TextView messageText;
  private TextView toastView;
  /**
   * Does not replay, so states pushed before onAttachedToWindow subscribes are dropped.
   */
  private PublishSubject<ViewState> stateSubject = PublishSubject.create();
  private DisplayType viewType = DisplayType.TOAST;
  /**
   * Holds the last code stored by handleError, where 0 means no error. reset() puts it back to 0.
   * A successful retry also puts it back to 0 before loading.
   */
  private int errorCode = 0;

  public NoInternetView(Context context) {
    super(context);
    init(context, null);
  }

  public NoInternetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public NoInternetView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet set) {
    if (set != null) {
      TypedArray arr = context.getTheme().obtainStyledAttributes(set, AppStyleables.NoInternetView, 0, 0);
      // Used as a DisplayType ordinal: 0 (also the default when absent) is TOAST, 1 is FULL_VIEW,
      // and any other value throws.
      int index = arr.getInteger(0, 0);
      viewType = DisplayType.values()[index];
      arr.recycle();
    }
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.layout_no_internet, this, true);
    messageText = view.findViewById(R.id.text);
    imageView = view.findViewById(R.id.image);
    messageView = view.findViewById(R.id.message_view);
    toastView = view.findViewById(R.id.no_internet_toast);
    // Nothing is known yet: no message until the first state.
    hideMessages();
    DaggerNoInternetViewComponent.NoInternetViewComponentBuilder componentBuilder = DaggerNoInternetViewComponent.builder();
    componentBuilder.setAppComponent(getApplicationComponent());
    componentBuilder.build().inject(this);
  }

  public static DisplayType defaultViewType() {
    if (TextBlankUtils.isBlank(ActiveOrganization.getInstance().getOrganizationId())) {
      return DisplayType.TOAST;
    } else {
      return DisplayType.FULL_VIEW;
    }
  }

  private void hideMessages() {
    toastView.setVisibility(GONE);
    messageView.setVisibility(GONE);
  }

  private void hideToastAfterDelay() {
    // remove also disposes the older timer, so only the newest toast's countdown runs.
    if (retryDisposable != null) {
      disposables.remove(retryDisposable);
    }
    retryDisposable = Observable.just(true)
      .delay(3, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(o -> {
        // Skips hiding if the toast was already replaced, for example by a full panel; otherwise
        // the whole layout is hidden too.
        if (toastView.getVisibility() == View.VISIBLE) {
          toastView.setVisibility(GONE);
          setVisibility(GONE);
        }
      });
    disposables.add(retryDisposable);
  }

  private void showNoInternetMessage() {
    if (viewType.equals(DisplayType.TOAST)) {
      toastView.setText(R.string.no_internet_connection);
      setVisibility(VISIBLE);
      toastView.setVisibility(View.VISIBLE);
      hideToastAfterDelay();
    } else {
      showNoInternetView();
    }
  }

  private AppComponent getApplicationComponent() {
    return ((DataHost) getContext()).getAppComponent();
  }

  private void showNoInternetView() {
    messageText.setText(R.string.no_internet_connection);
    imageView.setImageResource(R.drawable.ic_no_internet);
    setVisibility(VISIBLE);
    messageView.setVisibility(View.VISIBLE);
  }

  private void showUnableToLoadView() {
    messageText.setText(R.string.unable_to_load);
    imageView.setImageResource(R.drawable.ic_unable_load);
    setVisibility(VISIBLE);
    messageView.setVisibility(View.VISIBLE);
  }

  private void showUnableToLoadToast() {
    toastView.setText(R.string.unable_to_load);
    setVisibility(VISIBLE);
    toastView.setVisibility(View.VISIBLE);
    hideToastAfterDelay();
  }

  /**
   * Clears the stored error and loads with code 0, so only connectivity and data decide the
   * message.
   */
  public void reset() {
    errorCode = 0;
    load(0);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    disposables.add(stateSubject
      .subscribe(state -> {
        // An error shows unable-to-load, as a toast when data exists and as a full panel when it
        // does not. Without an error, offline with data shows the viewType form and offline
        // without data shows the full no-internet panel. Online hides both messages, but the
        // layout keeps its own visibility.
        if (state.hasError) {
          hideMessages();
          if (state.hasData) {
            showUnableToLoadToast();
          } else {
            showUnableToLoadView();
          }
        } else {
          if (state.source.equals(DataSource.CACHE)) {
            if (state.hasData) {
              hideMessages();
              showNoInternetMessage();
            } else {
              hideMessages();
              showNoInternetView();
            }
          } else {
            hideMessages();
          }
        }
      }));
    if (loadedDataItemObservable == null) {
      // hasData is fixed at true, so an offline status without an error shows the no-internet
      // message in the viewType form.
      disposables.add(connectivity.getScheduledObservable().map(status -> new ViewState(true, errorCode,
        status.isConnected() ? DataSource.ONLINE : DataSource.CACHE))
        .subscribe(stateSubject::onNext, throwable -> {
          throwable.printStackTrace();
        }));
    } else {
      // With a data stream, each status item triggers a full load. The timeout ends this stream
      // with an error once 10 seconds pass without a status item.
      disposables.add(connectivity.getScheduledObservable().timeout(10, TimeUnit.SECONDS).subscribe(status -> {
        load(errorCode);
      }, throwable -> {
        throwable.printStackTrace();
      }));
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // clear rather than dispose, so a later attach can add new subscriptions.
    disposables.clear();
    super.onDetachedFromWindow();
  }

  public void setLoadedDataItemObservable(Observable<EmptyState> loadedDataItemObservable) {
    this.loadedDataItemObservable = loadedDataItemObservable;
  }

  public void setViewType(DisplayType viewType) {
    this.viewType = viewType;
  }

  public void reload() {
    load(errorCode);
  }

  /**
   * Inner class so a result callback can update this view's errorCode: a failure goes to
   * handleError, success clears the error.
   */
  public class RetryConsumer<T> implements BiConsumer<T, Throwable> {

    private void retry() {
      errorCode = 0;
      load(0);
    }

    @Override
    public void accept(T response, Throwable throwable) throws Exception {
      if (throwable != null) {
        handleError(throwable);
      } else {
        retry();
      }
    }
  }

  /**
   * HttpException keeps its HTTP status; anything else, IOException included, maps to 0, which
   * ViewState does not count as an error.
   */
  private ErrorInfo toErrorInfo(Throwable throwable) {
    if (throwable instanceof HttpException) {
      HttpException httpThrowable = (HttpException) throwable;
      return new ErrorInfo(throwable, httpThrowable.code());
    } else if (throwable instanceof IOException) {
      return new ErrorInfo(throwable, 0);
    } else {
      return new ErrorInfo(throwable, 0);
    }
  }

  /**
   * Example: a 404 HttpException stores 404, so the next state has hasError and shows
   * unable-to-load. An IOException stores 0 and leaves the message to connectivity.
   */
  public void handleError(Throwable throwable) {
    ErrorInfo errorInfo = toErrorInfo(throwable);
    errorCode = errorInfo.getCode();
    load(errorCode);
  }

  public <T> RetryConsumer<T> retryCallback() {
    return new RetryConsumer<>();
  }

  public void load(int code) {
    if (loadedDataItemObservable != null) {
      // zip pairs each status item with the next EmptyState in order, so a state is emitted only
      // once both have produced an item; hasData is the negation of isEmpty.
      disposables.add(Observable.zip(connectivity.getScheduledObservable(), loadedDataItemObservable,
        (status, dataItem) -> new ViewState(!dataItem.isEmpty(), code, status.isConnected() ? DataSource.ONLINE : DataSource.CACHE))
        .subscribe(stateSubject::onNext, throwable -> {
          throwable.printStackTrace();
        }));
    } else {
      disposables.add(connectivity.getScheduledObservable()
        .map(status -> new ViewState(true, code, status.isConnected() ? DataSource.ONLINE : DataSource.CACHE))
        .subscribe(stateSubject::onNext, throwable -> {
          throwable.printStackTrace();
        }));
    }
  }
}
