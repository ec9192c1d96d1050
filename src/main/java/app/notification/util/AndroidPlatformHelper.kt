/*
 * Implements AndroidUtil by wrapping platform calls: building intents and RemoteViews, resolving
 * activities, reading parcelable extras, and loading bitmaps from resources or web URLs. The
 * injected SdkIntProvider chooses, for each version-dependent call, between the pre-33 and the
 * 33-and-above PackageManager and Intent overloads.
 */
package app.notification.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcelable
import android.widget.RemoteViews
import app.notification.layout.ImageLoader
import com.solrarel.plush.di.SdkIntProvider

class AndroidPlatformHelper(
    private val sdkIntProvider: SdkIntProvider
) : AndroidUtil {

    /**
     * The nullable context is passed straight to the Intent constructor.
     */
    override fun createIntent(context: Context?, clazz: Class<*>): Intent {
        return Intent(context, clazz)
    }

    override fun inflateLayout(packageName: String, layoutId: Int): RemoteViews {
        return RemoteViews(packageName, layoutId)
    }

    // API 33 added the ResolveInfoFlags / typed-class overloads used below
    override fun resolveActivity(context: Context, intent: Intent): ResolveInfo? {
        if (sdkIntProvider.sdkInt < 33) {
            return context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        return context.packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(65536L))
    }

    override fun getParcelableExtra(intent: Intent, key: String, clazz: Class<*>): Any? {
        if (sdkIntProvider.sdkInt < 33) {
            // Below SDK 33 the untyped overload is used, so clazz is ignored.
            return intent.getParcelableExtra<Parcelable>(key)
        }
        return intent.getParcelableExtra(key, clazz)
    }

    /**
     * A null id gives null, and any exception from decoding is caught by runCatching and turned
     * into null.
     */
    override fun loadResourceBitmap(context: Context, iconResId: Int?): Bitmap? {
        if (iconResId != null) {
            return runCatching {
                BitmapFactory.decodeResource(context.resources, iconResId)
            }.getOrNull()
        }
        return null
    }

    override fun loadBitmapFromUrl(context: Context, iconUrl: String, onTheFly: Boolean): Bitmap? {
        if (FormatUtils.isHttpOrHttpsUrl(iconUrl)) {
            return ImageLoader.loadBitmap(context, iconUrl, onTheFly)
        }
        return null
    }

    override fun createIntentWithAction(action: String?): Intent {
        return Intent(action)
    }
}
