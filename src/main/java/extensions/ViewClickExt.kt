package extensions

import android.view.View

/** Runs [onClick] when the view is clicked. */
fun View.setOnClick(onClick: () -> Unit) = setOnClickListener { onClick() }
