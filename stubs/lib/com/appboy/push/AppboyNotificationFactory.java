// Stand-in for Braze's old Appboy SDK default notification factory (com.appboy.push.AppboyNotificationFactory),
// not served: builds a plain notification from the payload's title and text; null without a payload.
package com.appboy.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import com.appboy.IAppboyNotificationFactory;
import com.appboy.configuration.AppboyConfigurationProvider;
import com.appboy.models.push.BrazeNotificationPayload;

public class AppboyNotificationFactory implements IAppboyNotificationFactory {
    private static final String CHANNEL_ID = "com_appboy_default_notification_channel";
    private static final AppboyNotificationFactory INSTANCE = new AppboyNotificationFactory();

    public static AppboyNotificationFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Notification createNotification(AppboyConfigurationProvider config, Context context,
                                           Bundle notificationExtras, Bundle appboyExtras) {
        if (context == null || notificationExtras == null) return null;
        return createNotification(new BrazeNotificationPayload(notificationExtras, context));
    }

    @Override
    public Notification createNotification(BrazeNotificationPayload payload) {
        if (payload == null || payload.getContext() == null) return null;
        Context context = payload.getContext();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Braze", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Only title, text, the app's icon and auto-cancel are set; Braze's factory also sets a
        // tap intent and more from the payload and configuration.
        return new Notification.Builder(context, CHANNEL_ID)
            .setContentTitle(payload.getTitleText())
            .setContentText(payload.getContentText())
            .setSmallIcon(context.getApplicationInfo().icon)
            .setAutoCancel(true)
            .build();
    }
}
