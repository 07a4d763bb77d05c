/*
 * Lets a SignatureListener's results cross an Intent through an Android Messenger. The receiving
 * side wraps its real listener in a Handler via toMessenger, and the sending side rebuilds a
 * listener from the Intent extra via fromIntent. The rebuilt listener's onSigned and onCancel post
 * messages instead of calling back directly.
 */
package com.quaneto.ui.fragment.signature;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.quaneto.utils.MessengerUtils;

// Message codes: 0 = signed (obj holds the result string), 1 = cancelled.
public class SignatureListenerMessenger implements Handler.Callback, SignatureListener {
    private final SignatureListener listener;
    private final Messenger messenger;

    public static Messenger toMessenger(SignatureListener listener) {
        return new Messenger(new Handler(new SignatureListenerMessenger(listener)));
    }

    public static SignatureListener fromIntent(Intent intent) {
        return new SignatureListenerMessenger((Messenger)intent.getParcelableExtra("com.sarcs.members.MESSENGER_SIGNATURE_PAD_LISTENER"));
    }

    public SignatureListenerMessenger(SignatureListener listener) {
        this.listener = listener;
        this.messenger = null;
    }

    public SignatureListenerMessenger(Messenger messenger) {
        this.listener = null;
        this.messenger = messenger;
    }

    @Override
    public void onSigned(String signature) {
        MessengerUtils.sendMessage(messenger, 0, signature);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes other than 0 and 1 are ignored, but true is still returned, so the Handler treats
        // every message as consumed.
        if (msg.what == 1) {
            listener.onCancel();
        } else if (msg.what == 0) {
            String path = (String)msg.obj;
            listener.onSigned(path);
        }
        return true;
    }

    @Override
    public void onCancel() {
        MessengerUtils.sendWhat(messenger, 1);
    }
}
