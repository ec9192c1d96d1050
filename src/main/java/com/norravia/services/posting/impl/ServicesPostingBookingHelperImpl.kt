/*
 * Supplies the Compose views the posting flow uses for booking: a selectable specialization list
 * and a calendar-booking switch. The specialization view seeds a local state map once, from
 * SpecializationsViewModel if it already has data and otherwise from the caller's map. It then
 * pushes each toggle back to the view model and reports the toggled name. The switch view asks
 * PostingCalendarSwitchViewModel whether the switch may be shown and, for a usable ad id, whether
 * that ad's calendar is enabled. Both flags are reported through onVisibilityChange whenever they
 * change.
 */
package com.norravia.services.posting.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.VisibilityCalendarSwitchParams
import app.posting.BookingHelper
import app.posting.SpecializationPosting
import app.specialization.Specialization
import app.specializations.SpecializationsView
import app.specializations.SpecializationsViewModel
import com.norravia.services.posting.impl.calendar.ui.PostingBookingView
import com.norravia.services.posting.impl.calendar.ui.PostingCalendarSwitchViewModel

class ServicesPostingBookingHelperImpl : BookingHelper {

    @Composable
    override fun GetSpecializationsBookingView(
        specializations: Map<String, SpecializationPosting>,
        onSpecializationClicked: (String) -> Unit
    ) {
        val viewModel: SpecializationsViewModel = viewModel()
        // The cast fixes the collected state's type to a map keyed by specialization name.
        val specializationsState: State<Map<String, Specialization>> =
            viewModel.specializations.collectAsStateWithLifecycle() as State<Map<String, Specialization>>
        // remember has no keys, so the map is built only on first composition, and later view
        // model emissions do not reseed it.
        val postingSpecializations = remember {
            val specializationMap = mutableStateMapOf<String, Specialization>()
            // Falls back to the given specializations when the view model has none yet
            val goouts = if (specializationsState.value.isEmpty()) {
                // Each posting entry becomes a Specialization under the same key, keeping its name
                // and selected flag.
                specializations.map { it.key to Specialization(it.key, it.value.name, it.value.selected) }
                    .toMap()
            } else {
                specializationsState.value
            }
            specializationMap.putAll(goouts)
            specializationMap
        }

        SpecializationsView(
            Modifier,
            postingSpecializations.values.toList(),
            false
        ) { name, selected ->
            val specialization = postingSpecializations[name]
            // Names missing from the map are ignored, so neither the view model nor the callback
            // hears of them.
            if (specialization != null) {
                // Replacing the entry in the state map triggers recomposition with the new
                // selection, and the whole updated map is then handed to the view model.
                postingSpecializations[name] = specialization.copy(selected = selected)
                viewModel.setSpecializations(postingSpecializations)
                onSpecializationClicked(name)
            }
        }
    }

    @Composable
    override fun GetPostingBookingView(
        adId: String,
        categoryId: String?,
        onCalendarSwitchClicked: (String) -> Unit,
        onVisibilityChange: (VisibilityCalendarSwitchParams) -> Unit
    ) {
        val postingCalendarSwitchViewModel: PostingCalendarSwitchViewModel = viewModel()
        val isMelreVelVisible by postingCalendarSwitchViewModel.getMelreVelVisible().collectAsStateWithLifecycle()
        val isMelreVelEnabled by postingCalendarSwitchViewModel.getAdCalendarVisible().collectAsStateWithLifecycle()

        // Reruns whenever the category or either flag changes. When loadAdCalendarVisibility
        // changes the enabled flag, the effect restarts and reports the new pair.
        LaunchedEffect(categoryId, isMelreVelVisible, isMelreVelEnabled) {
            postingCalendarSwitchViewModel.loadMelreVelVisibility(categoryId)
            // Ad calendar state is fetched only when the switch is visible and adId is neither
            // empty nor "0".
            if (isMelreVelVisible && adId.isValidId()) {
                postingCalendarSwitchViewModel.loadAdCalendarVisibility(adId)
            }

            onVisibilityChange(
                VisibilityCalendarSwitchParams(
                    isMelreVelVisible,
                    isMelreVelEnabled
                )
            )
        }

        // The switch is drawn only when visible, and its new checked value is passed on as the
        // string "true" or "false".
        if (isMelreVelVisible) {
            PostingBookingView(
                checked = isMelreVelEnabled,
                onCheckedChange = { onCalendarSwitchClicked(it.toString()) }
            )
        }
    }

    // Empty and "0" ids do not refer to an existing ad
    private fun String.isValidId(): Boolean {
        // For example, "" and "0" fail, while "12" passes.
        return isNotEmpty() && equals("0").not()
    }

    companion object
}
