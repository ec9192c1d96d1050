package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Inflates a fragment's data-binding layout (not attached to [container]), set up by [init] and
 * bound at once; the binding follows the fragment's view lifecycle once it exists.
 */
inline fun <T : ViewDataBinding> Fragment.buildViewDataBinding(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> T,
    container: ViewGroup?,
    init: T.() -> Unit = {}
): T {
    val binding = inflate(layoutInflater, container, false)
    binding.lifecycleOwner = try { viewLifecycleOwner } catch (e: IllegalStateException) { this }
    binding.init()
    binding.executePendingBindings()
    return binding
}
