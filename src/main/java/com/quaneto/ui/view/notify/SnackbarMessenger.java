/*
 * Shows alerts as long snackbars anchored to the given view and does nothing when that view is
 * null. When an entry is given, its title and listener become the snackbar action and the bar
 * stays up. ERROR alerts also get an icon before the text. Each call replaces the snackbar field,
 * so dismiss closes only the most recent bar.
 */
package com.quaneto.ui.view.notify;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.error.AlertSink;
import com.quaneto.error.MessageType;
import com.quaneto.core.error.item.ClickableEntry;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class SnackbarMessenger implements AlertSink {

  View view;
  Snackbar snackbar;

  public SnackbarMessenger(View view) {
    this.view = view;
  }

  @Override
  public void showAlert(String message, MessageType type) {
    if (view != null) {
      // Kept here: the library holds a snackbar queued behind a leaving one only weakly, so a
      // collection meanwhile would drop the message.
      snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
      snackbar.show();
    }
  }

  @Override
  public void showAlert(String message, ClickableEntry action, MessageType type) {
    if (view != null) {
      snackbar = Snackbar
          .make(view, message, Snackbar.LENGTH_LONG);
      if (action != null) {
        snackbar.setAction(action.getTitle(), action.getClickListener());
        snackbar.setActionTextColor(ThemeAttrUtils.getThemeColorList(view.getContext(), R.attr.textColorPrimaryInverse));
        // Indefinite so the action stays reachable until it is tapped, dismissed or replaced by
        // another snackbar.
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
      }
      if (type == MessageType.ERROR) {
        // snackbar_text is the message TextView inside the Material snackbar layout.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_validation_error, 0, 0, 0);
        textView.setCompoundDrawablePadding(view.getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
      }
      snackbar.show();
    }
  }

  /**
   * Dismisses the last snackbar shown by either overload.
   */
  public void dismiss() {
    if (snackbar != null) {
      snackbar.dismiss();
      // Cleared so a second dismiss call does nothing.
      snackbar = null;
    }
  }
}
