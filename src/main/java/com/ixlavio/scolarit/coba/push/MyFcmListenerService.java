/*
 * Turns each incoming Firebase data message into a local notification. It reads the text, a
 * numeric category, two extra values and a send_to_all flag from the data map. It then maps the
 * category number to a Notification.CATEGORY by id, builds the target intent with
 * NotificationHelper, and shows the notification on the push channel with the app name as title.
 */
package com.ixlavio.scolarit.coba.push;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.Notification;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NotificationHelper;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyGcmListenerService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        message.getFrom();

        Map<String, String> pushData = message.getData();
        String msg = pushData.get("message");
        String category = pushData.get("category");
        String extra1 = pushData.get("extra_1");
        String extra2 = pushData.get("extra_2");
        // Only the exact string "1" counts as true; a missing key or any other value gives false.
        boolean sendToAll = "1".equals(pushData.get("send_to_all"));

        // MESSAGE is the fallback for negative numbers and for numbers that match no category id.
        // For example, category "-1" skips the search and keeps MESSAGE.
        Notification.CATEGORY categValue = Notification.CATEGORY.MESSAGE;
        // The category must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException for a missing or non-numeric value.
        int fcmCategory = Integer.parseInt(category);
        if (fcmCategory > -1) {
            for (Notification.CATEGORY categoryCal : Notification.CATEGORY.values()) {
                if (categoryCal.getId() == fcmCategory) {
                    categValue = categoryCal;
                    break;
                }
            }
        }
        Intent intent = NotificationHelper.getNotificationIntent(categValue, extra1, extra2, sendToAll);
        Logg.d(TAG, "onMessageReceived sendToAll=" + sendToAll);

        LangUtils langUtils = LangUtils.getInstance();
        NotificationHelper.trigger(this, getString(R.string.app_name), msg, intent, "scolarit_channel_push", langUtils.getString(R.string.firebase_notification_channel_push_title), langUtils.getString(R.string.firebase_notification_channel_push_message));
    }
}
