/*
 * Hosts the AboutApp composable inside a fragment, passing it the three fields, which callers set
 * on the instance before the view is created.
 */
package pl.velvolin.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class AboutAppFragment : BaseFragment() {
    var showBuildNumber = false
    /**
     * Must be assigned before onCreateView runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appVersionName: String
    var buildNumber = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AboutApp(showBuildNumber, appVersionName, buildNumber)
            }
        }
}
