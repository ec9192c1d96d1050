/*
 * Activity helpers: typed Intent extras, starting an activity with extras, and blocking touches on
 * the window.
 */
package app.intent

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.KClass

/**
 * Values of unlisted types, including null, are silently skipped, so no extra is added for them.
 */
fun Intent.putExtraValue(key: String, value: Any?) {
    when (value) {
        is Long -> putExtra(key, value)
        is String -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is Float -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is Int -> putExtra(key, value)
        is Parcelable -> putExtra(key, value)
    }
}

fun Activity.startActivityWithExtras(
    cls: KClass<*>,
    finishActivity: Boolean = false,
    extras: Map<String, Any>? = null,
) {
    val intent =
        Intent(this, cls.java)
    // Each map entry goes through putExtraValue, so unsupported values are dropped instead of
    // failing.
    extras?.entries?.forEach { intent.putExtraValue(it.key, it.value) }
    startActivity(intent)
    // finish runs only after startActivity, so the current activity closes once the new one is
    // launched.
    if (finishActivity) finish()
}


fun AppCompatActivity.setTouchBlocked(blocked: Boolean) {
    if (blocked) {
        // While set, the window receives no touch events; it stays that way until called again
        // with false.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
