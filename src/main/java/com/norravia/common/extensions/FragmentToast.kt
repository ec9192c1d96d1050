package com.norravia.common.extensions

import androidx.fragment.app.Fragment
import app.util.ToastUtils

/** Shows [text] in a short toast, when the fragment is attached. */
fun Fragment.showToast(text: String) {
    ToastUtils.makeFragmentToast(this, text, false)?.show()
}
