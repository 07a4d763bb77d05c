/*
 * Sends a Message carrying a what code and an optional obj through a Messenger.
 */
package com.quaneto.utils;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class MessengerUtils {
    public static void sendWhat(Messenger messenger, int what) {
        sendMessage(messenger, what, null);
    }

    public static void sendMessage(Messenger messenger, int what, Object data) {
        Message msg = new Message();
        try {
            msg.what = what;
            msg.obj = data;
            messenger.send(msg);
        } catch (RemoteException e) {
            // A RemoteException, raised when the receiving side is gone, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
