package com.solrarel.plush.di;

import android.content.Context;

import app.notification.layout.LayoutRegistry;
import app.notification.layout.PushResources;
import app.notification.util.AndroidUtil;
import app.notification.util.NotificationIdGenerator;
import app.notification.util.NotificationSender;

import com.solrarel.plush.layout.PlushFactory;

/**
 * Every create method builds from the given Context, and every get method takes no arguments.
 */
public interface PlushComponent {
    PlushFactory createPlushFactory(Context context);
    PushResources createPlushSession(Context context);
    NotificationIdGenerator createPlushRequest(Context context);
    LayoutRegistry getPlushConfig();
    AndroidUtil getAndroidUtil();
    NotificationSender getNotificationUtil();
    SdkIntProvider getSdkIntProvider();
}
