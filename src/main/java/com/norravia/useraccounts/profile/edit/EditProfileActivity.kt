/*
 * Hosts the edit-profile screen: it records a screen view and then renders EditProfileScreen in
 * the theme from EditProfileViewModel's state. The screen gets two flows, collected with lifecycle
 * awareness: the persistent form state and the latest submit result. User actions go straight back
 * to view-model methods, so the activity keeps no state of its own.
 */
package com.norravia.useraccounts.profile.edit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import javax.inject.Inject

class EditProfileActivity : EditProfileActivityBase() {

    companion object

    @Inject
    internal lateinit var tracker: Tracker2

    private val viewModel: EditProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means a first creation, so a recreation such as a rotation does not log
        // the screen view a second time.
        if (savedInstanceState == null) {
            tracker.trackScreen("my_olx_settings_edit_profile")
        }

        editProfile()
    }

    private fun editProfile() {
        setContent {
            val state by viewModel.stateFlow.collectAsStateWithLifecycle()
            // submitResult stays null until a load error or submit outcome exists, and
            // EditProfileScreen receives that null as its event.
            val submitResult by viewModel.submitResult.collectAsStateWithLifecycle(initialValue = null)

            OlxThemeAuto {
                // The onSubmit reference is remembered, so the same function instance is passed on
                // every recomposition.
                EditProfileScreen(
                    state = state,
                    event = submitResult,
                    onSubmit = remember { viewModel::onSubmit },
                    onShowMyPhotoChanged = viewModel::setPhotoChecked,
                    onTextChanged = viewModel::onNameChanged,
                    onScreenFocusChanged = { viewModel.onNameFocusChanged(it.isFocused) },
                )
            }
        }
    }

}
