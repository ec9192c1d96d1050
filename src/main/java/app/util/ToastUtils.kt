/*
 * Builds Toast objects through ToastFactory from string resources or text. The entry points that
 * take a nullable context or a fragment return null when no context is available. None of them
 * calls show, so callers must display the toast themselves.
 */
package app.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import toast.ToastFactory

object ToastUtils {

    @JvmStatic
    fun makeToast(context: Context?, @StringRes resId: Int): Toast? =
        makeToastFromResource(context, resId, false)

    @JvmStatic
    fun makeToastFromResource(context: Context?, @StringRes resId: Int, lengthLong: Boolean): Toast? =
        context?.run { makeToastFromText(this, getString(resId), lengthLong) }

    @JvmStatic
    fun makeToastOrNull(context: Context?, text: String?): Toast? =
        if (context != null) makeToastFromText(context, text, false) else null

    @JvmStatic
    fun makeToastFromText(context: Context, text: String?, lengthLong: Boolean): Toast? =
        ToastFactory.makeText(context, text, if (lengthLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

    @JvmStatic
    fun makeFragmentToast(fragment: Fragment, text: String?, lengthLong: Boolean): Toast? =
        fragment.context
            ?.let { context -> makeToastFromText(context, text, lengthLong) }
}
