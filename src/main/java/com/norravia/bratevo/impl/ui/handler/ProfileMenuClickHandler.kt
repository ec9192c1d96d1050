/*
 * Opens profile editing from the profile menu through an ActivityResultLauncher. Whoever
 * registered that launcher handles the returned result.
 */
package com.norravia.bratevo.impl.ui.handler

import androidx.activity.result.ActivityResultLauncher
import com.norravia.common.util.Tracker2
import com.norravia.bratevo.impl.domain.model.ProfileMenuItemType
import bratevo.menu.ProfileBrateVoMenuContentItem

class ProfileMenuClickHandler(
    private val profileLauncher: ActivityResultLauncher<Unit>,
    private val tracker: Tracker2
) {

    /**
     * Only the item's type is read from the content item.
     */
    fun handleMenuClick(item: ProfileBrateVoMenuContentItem) {
        when (item.itemType) {
            ProfileMenuItemType.EDIT_PROFILE -> showEditProfile()
        }
    }

    private fun showEditProfile() {
        tracker.trackEvent("my_olx_profile_click") {
            setTouchPoint("account_tabs")
        }
        // The launcher's input type is Unit, so nothing is passed. It must already be registered
        // with its owner before launch is called.
        profileLauncher.launch(Unit)
    }

}
