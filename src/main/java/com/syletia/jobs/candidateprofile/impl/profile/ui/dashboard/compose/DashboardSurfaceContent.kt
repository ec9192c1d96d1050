/*
 * Wraps the dashboard list in a Surface painted with a grey from the design system's colour
 * palette. It takes the same thirty values as DashboardListContent and hands each of them across
 * unchanged, so the two constructors must change together. Its only method reads the colour from
 * the composition, opens the Surface and renders the list inside it.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.b3_2
import com.norravia.design.core.compose.LocalOlxColors
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import dashboard.DashboardStatus

/**
 * Holds no state of its own, and its fields exist only to be forwarded, so a field left out of the
 * call below would never reach the list.
 */
internal class DashboardSurfaceContent(
    private val listState: LazyListState,
    private val profileState: b3_2<*>,
    private val dashboardStatus: b3_2<DashboardStatus?>,
    private val fragment: DashboardComposeFragment,
    private val cvInfoState: b3_2<File?>,
    private val experienceState: b3_2<List<Experience>?>,
    private val skillsState: b3_2<List<String>?>,
    private val educationState: b3_2<List<Education>?>,
    private val settings: NotificationsSettings?,
    private val isCvPublic: Boolean,
    private val isOpenToWork: Boolean,
    private val onCvOptions: () -> Unit,
    private val onEditCv: (Boolean) -> Unit,
    private val onSkills: (Boolean, Boolean) -> Unit,
    private val onEducation: () -> Unit,
    private val onExperience: () -> Unit,
    private val model: CandidateProfileViewModel,
    private val onCvEdit: () -> Unit,
    private val onInterests: (Boolean) -> Unit,
    private val showEmptyState: Boolean,
    private val onDrivingLicence: (Boolean) -> Unit,
    private val preferencesState: b3_2<Event<PreferenceData>?>,
    private val onEmptyAction: (Boolean) -> Unit,
    private val onAddCv: () -> Unit,
    private val onAddEducation: () -> Unit,
    private val onAddExperience: () -> Unit,
    private val onAddSkills: () -> Unit,
    private val onAddInterests: (Boolean) -> Unit,
    private val onAddLicence: () -> Unit,
    private val onDisable: () -> Unit
) {
    /**
     * Composable, because LocalOlxColors.current can only be read during composition.
     */
    @Composable
    fun renderSurface() {
        // The local ties the colour to the nearest provider above this call, so a different
        // palette provided higher up changes the background without changes here.
        val backgroundColor = LocalOlxColors.current.greyShade3Second
        Surface(
            color = backgroundColor
        ) {
            // Each recomposition of this block builds a new DashboardListContent. That stays cheap
            // because the object only stores references, and all real state lives in the values
            // passed through.
            DashboardListContent(
                listState = listState,
                profileState = profileState,
                dashboardStatus = dashboardStatus,
                fragment = fragment,
                cvInfoState = cvInfoState,
                experienceState = experienceState,
                skillsState = skillsState,
                educationState = educationState,
                settings = settings,
                isCvPublic = isCvPublic,
                isOpenToWork = isOpenToWork,
                onCvOptions = onCvOptions,
                onEditCv = onEditCv,
                onSkills = onSkills,
                onEducation = onEducation,
                onExperience = onExperience,
                model = model,
                onCvEdit = onCvEdit,
                onInterests = onInterests,
                showEmptyState = showEmptyState,
                onDrivingLicence = onDrivingLicence,
                preferencesState = preferencesState,
                onEmptyAction = onEmptyAction,
                onAddCv = onAddCv,
                onAddEducation = onAddEducation,
                onAddExperience = onAddExperience,
                onAddSkills = onAddSkills,
                onAddInterests = onAddInterests,
                onAddLicence = onAddLicence,
                onDisable = onDisable
            ).renderList()
        }
    }
}
