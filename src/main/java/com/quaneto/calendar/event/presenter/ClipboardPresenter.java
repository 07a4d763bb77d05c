/*
 * Copies text produced by the injected copyUseCase to the system clipboard and shows it as a
 * message. copyToClipboard cancels any earlier run, then starts a new one with an observer bound
 * to the attached view. Injection and attachView must therefore come first.
 */
package com.quaneto.calendar.event.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quaneto.app.AppHelper;
import com.quaneto.common.app.calendar.view.SubscribeCalendarFragmentView;
import com.quaneto.mvp.ViewObserver;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.k.z.name.request.NameRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class ClipboardPresenter implements Taggable<SubscribeCalendarFragmentView> {

	NameRequest copyUseCase;

	private SubscribeCalendarFragmentView view;

	/**
	 * Starts already disposed, so the first dispose calls do nothing.
	 */
	private Disposable disposable = Disposables.disposed();

	public void onCreate() {

	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void attachView(SubscribeCalendarFragmentView view) {
		this.view = view;
	}

	/**
	 * Cancels a running copy but keeps the view reference.
	 */
	public void detachView() {
		disposable.dispose();
	}

	public void copyToClipboard() {
		disposable.dispose();
		disposable = copyUseCase.execute(new CopyObserver(view));
	}

	private static class CopyObserver extends ViewObserver<SubscribeCalendarFragmentView, String> {

		CopyObserver(SubscribeCalendarFragmentView view) {
			super(view);
		}

		@Override
		public void onNext(String text) {
			ClipboardManager clipboard = (ClipboardManager)
					AppHelper.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("", text);

			clipboard.setPrimaryClip(clip);

			AppHelper.showMessage(text);
		}


		@Override
		public void onUserError(Throwable throwable) {
			// Errors only show a message, and nothing reaches the clipboard.
			AppHelper.showErrorMessage(throwable.getMessage());
		}
	}
}
