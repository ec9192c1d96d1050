package pl.velvolin.fragments.postad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.norravia.myads.impl.actions.reposting.AutoRepostingSwitch

/**
 * Compose content for autoreposting toggle
 */
internal class RepostingToggleContent(
    private val isOn: Boolean,
    private val fragment: PostAdFragment
) {

    /**
     * Shows the autoreposting switch in Compose and reports each toggle to the tracker and to the
     * fragment's dirty-form state.
     */
    @Composable
    fun renderRepostingToggle() {
        // The displayed state comes from isOn, which is fixed when this object is built.
        AutoRepostingSwitch(
            isOn = isOn,
            onToggleChanged = remember(fragment) {
                { checked: Boolean ->
                    onRepostingChanged(fragment, checked)
                }
            }
        )
    }
    
    /**
     * Sends an on or off event name, then passes the checked value to setFormDirty.
     */
    private fun onRepostingChanged(fragment: PostAdFragment, checked: Boolean) {
        fragment.tracker.trackEvent(
            if (checked) "posting_module_autoreposting_on" else "posting_module_autoreposting_off"
        )
        fragment.setFormDirty(checked)
    }
}
