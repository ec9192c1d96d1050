package toast

import android.content.Context
import androidx.annotation.StringRes
import app.util.ToastUtils

/** Shows a short toast with the string [resId] (written from JobsHomepageActivity's calls). */
fun showToast(context: Context, @StringRes resId: Int) {
    ToastUtils.makeToast(context, resId)?.show()
}
