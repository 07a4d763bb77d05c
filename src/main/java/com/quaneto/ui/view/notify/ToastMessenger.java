/*
 * Shows every alert as a short toast on the stored context; action and type are ignored, so the
 * action overload only forwards the text.
 */
package com.quaneto.ui.view.notify;

import android.content.Context;
import android.widget.Toast;

import com.quaneto.error.AlertSink;
import com.quaneto.error.MessageType;
import com.quaneto.core.error.item.ClickableEntry;

public class ToastMessenger implements AlertSink {

  private Context context;

  public ToastMessenger(Context context) {
    this.context = context;
  }

  @Override
  public void showAlert(String message, MessageType type) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showAlert(String message, ClickableEntry action, MessageType type) {
    showAlert(message, type);
  }
}
