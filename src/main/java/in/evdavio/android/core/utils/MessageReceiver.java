/*
 * Keeps one listener in a static field that bindListener overwrites. onReceive forwards a
 * retrieved message to it only when the action matches, extras exist, the status is SUCCESS, and
 * both the message and the listener are non-null. The field is static because the system creates a
 * new receiver instance for each broadcast.
 */
package in.evdavio.android.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import in.evdavio.android.registration.MessageListener;

/**
 * Receives the SMS Retriever broadcast (declared in the manifest) and hands the retrieved message
 * text to the listener bound last. Timeouts and other statuses are ignored.
 */
public class MessageReceiver extends BroadcastReceiver {

    private static MessageListener mListener;

    public static void bindListener(MessageListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            // A message that arrives while no listener is bound is dropped, not kept for a later
            // bind.
            if (message != null && mListener != null) {
                mListener.messageReceived(message);
            }
        }
    }
}
