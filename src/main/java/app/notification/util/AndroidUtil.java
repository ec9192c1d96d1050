package app.notification.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * Gathers intent, remote view, image and activity lookups behind an interface, so any
 * implementation can be supplied in their place.
 */
public interface AndroidUtil {
    Intent createActivityIntent(Context context, Class activityClass);

    Intent createDeepLinkIntent(String uri);

    RemoteViews createRemoteViews(String packageName, int layoutId);

    /**
     * The result is an untyped Object, so the expected type is passed as a separate argument.
     */
    Object getExtra(Intent intent, String key, Class type);

    Bitmap loadImage(Context context, String url, boolean rounded);

    Bitmap loadLargeIcon(Context context, Integer iconRes);

    ResolveInfo resolveActivity(Context context, Intent intent);
}
