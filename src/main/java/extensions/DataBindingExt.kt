package extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Inflates a data-binding layout as this activity's content: the binding follows the activity's
 * lifecycle, [init] sets its variables and the pending bindings run before the view is shown.
 */
inline fun <T : ViewDataBinding> ComponentActivity.setContentViewDataBinding(
    inflate: (LayoutInflater) -> T,
    init: T.() -> Unit = {}
): T {
    val binding = inflate(layoutInflater)
    binding.lifecycleOwner = this
    binding.init()
    binding.executePendingBindings()
    setContentView(binding.root)
    return binding
}

/**
 * Inflates a data-binding layout for a fragment's view (not attached to [container]); the binding
 * follows the fragment's view lifecycle once it exists, else the fragment's.
 */
inline fun <T : ViewDataBinding> Fragment.onCreateViewDataBinding(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> T,
    container: ViewGroup?,
    init: T.() -> Unit = {}
): View {
    val binding = inflate(layoutInflater, container, false)
    binding.lifecycleOwner = try { viewLifecycleOwner } catch (e: IllegalStateException) { this }
    binding.init()
    binding.executePendingBindings()
    return binding.root
}

/**
 * Inflates a data-binding layout for a view that a dialog builds itself (no container), with the
 * context's inflater: a dialog fragment's own inflater is made from the dialog being built.
 */
inline fun <T : ViewDataBinding> Fragment.onCreateViewDataBinding(
    inflate: (LayoutInflater) -> T,
    init: T.() -> Unit = {}
): View {
    val binding = inflate(LayoutInflater.from(requireContext()))
    binding.lifecycleOwner = this
    binding.init()
    binding.executePendingBindings()
    return binding.root
}

/** Adds [flags] (android.graphics.Paint flags) to the text view's paint. */
fun setPaintFlags(view: TextView, flags: Int) {
    view.paintFlags = view.paintFlags or flags
}
