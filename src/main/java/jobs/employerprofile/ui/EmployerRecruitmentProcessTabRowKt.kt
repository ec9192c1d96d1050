/*
 * Shows employer recruitment processes as a scrollable row of tabs, one per process and labelled
 * with its name, with the selected process's steps listed below. The selected index is held in
 * saveable state inside the public composable, clamped against the current list, and passed down
 * to both the tab row and the content. A tab click writes the new index and then calls the
 * caller's onTabClick, which gets no index.
 */
package jobs.employerprofile.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.employerprofile.ui.components.EmployerRecruitmentStepRow
import belnevex.company.EmployerRecruitmentProcess as RecruitmentProcess
import com.fixeads.olxportugal.R

@Composable
internal fun EmployerRecruitmentProcessTabRow(
    recruitmentProcesses: List<RecruitmentProcess>,
    onTabClick: () -> Unit,
) {
    // An empty list draws nothing: the tab row's indicator reads the selected tab's position.
    if (recruitmentProcesses.isEmpty()) return
    // The selected index survives recreation and is clamped to the current list before use, since a
    // shorter list after restore can leave it out of range.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // Example: with two processes and a restored index of 3, coerceAtMost(1) gives 1;
    // coerceAtLeast(0) lifts any negative saved value to the first tab.
    val currentTab = selectedTab.coerceAtMost(recruitmentProcesses.lastIndex).coerceAtLeast(0)

    Column {
        // The same clamped index drives the indicator and each tab's selected flag, so they always
        // agree.
        ScrollableTabRow(
            modifier = Modifier.testTag("employer_profile_recruitment_tab_row"),
            selectedTabIndex = currentTab,
            backgroundColor = Color.White,
            edgePadding = 0.dp,
            tabs = {
                RecruitmentTabs(
                    recruitmentProcesses = recruitmentProcesses,
                    selectedTab = currentTab,
                    onTabSelected = { index ->
                        selectedTab = index
                        onTabClick.invoke()
                    }
                )
            }
        )

        // The content gets the clamped index rather than the raw state, so it shows the same
        // process the row marks as selected.
        TabsContent(recruitmentProcesses, currentTab)
    }
}

@Composable
private fun RecruitmentTabs(
    recruitmentProcesses: List<RecruitmentProcess>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
) {
    // Each tab's test tag carries its zero-based position, so tests can find the tab for a given
    // index.
    recruitmentProcesses.forEachIndexed { index, process ->
        Tab(
            modifier = Modifier.testTag("employer_profile_recruitment_process_tab$index"),
            selected = selectedTab == index,
            onClick = { onTabSelected(index) },
            text = {
                Text(
                    text = process.name,
                    style = OlxTypography.tabLabel()
                )
            }
        )
    }
}

@Composable
private fun TabsContent(recruitmentProcesses: List<RecruitmentProcess>, selectedTab: Int) {
    // The target state is the selected index, so each tab change swaps the step list with the
    // default animation, and the lambda receives the index being shown.
    AnimatedContent(targetState = selectedTab, label = stringResource(R.string.e_profile_jobs_recruitment_process)) {
        Column(
            modifier = Modifier
                .testTag("employer_profile_recruitment_process$selectedTab")
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // An index with no matching process leaves the column empty.
            val steps = recruitmentProcesses.getOrNull(it)?.steps ?: return@Column

            // Steps are numbered from 1, and the connecting paths are left off at the two ends.
            // With three steps, step 1 draws only its bottom path, step 2 draws both and step 3
            // draws only its top path; a single step draws neither.
            steps.forEachIndexed { index, step ->
                EmployerRecruitmentStepRow(
                    stepNumber = index + 1,
                    step = step,
                    topPath = index != 0,
                    bottomPath = index != steps.count() - 1
                )
            }
        }
    }
}
