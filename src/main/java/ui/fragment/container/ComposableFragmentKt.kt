/*
 * Shows a fragment inside Compose by returning a caller-supplied container view from an
 * AndroidView factory. When that view is created, one fragment transaction removes any fragment
 * already registered under the tag and adds the given fragment to the container's id. The
 * container therefore needs an id that the fragment manager can resolve.
 */
package ui.fragment.container

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

@Composable
fun ComposableFragment(
    fragmentManager: FragmentManager,
    fragmentContainerView: FragmentContainerView,
    fragment: Fragment,
    modifier: Modifier = Modifier,
    tag: String = "ComposableFragmentTag",
) {
    AndroidView(factory = { context ->
        createFragmentContainer(
            fragmentManager, tag, fragmentContainerView, fragment, context
        )
    }, modifier = modifier)
}

internal fun createFragmentContainer(
    manager: FragmentManager,
    tag: String,
    view: FragmentContainerView,
    fragment: Fragment,
    context: Context
): FragmentContainerView {
    manager.commit {
        val existingFragment = manager.findFragmentByTag(tag)
        existingFragment?.let { exist ->
            remove(exist)
        }
        add(view.id, fragment, tag)
    }
    return view
}
