// Stand-in for Braze's old Appboy SDK notification factory interface (com.appboy.IAppboyNotificationFactory),
// which Maven Central doesn't serve.
package com.appboy;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import com.appboy.configuration.AppboyConfigurationProvider;
import com.appboy.models.push.BrazeNotificationPayload;

public interface IAppboyNotificationFactory {
    Notification createNotification(AppboyConfigurationProvider config, Context context, Bundle notificationExtras,
                                    Bundle appboyExtras);

    Notification createNotification(BrazeNotificationPayload payload);
}
