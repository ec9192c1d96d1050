/*
 * Puts Android platform calls behind an interface. It covers building intents from an activity
 * class or an action, inflating RemoteViews from a package name and layout id, and reading a typed
 * parcelable extra. It also covers loading a bitmap from a URL (optionally rounded) or from a
 * boxed resource id that can be null, and resolving the activity for an intent.
 */
package app.notification.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public interface AndroidUtil {
    Intent createIntent(Context context, Class activityClass);

    Intent createIntentWithAction(String action);

    RemoteViews inflateLayout(String packageName, int layoutId);

    Object getParcelableExtra(Intent intent, String key, Class type);

    Bitmap loadBitmapFromUrl(Context context, String url, boolean rounded);

    Bitmap loadResourceBitmap(Context context, Integer iconRes);

    ResolveInfo resolveActivity(Context context, Intent intent);
}
