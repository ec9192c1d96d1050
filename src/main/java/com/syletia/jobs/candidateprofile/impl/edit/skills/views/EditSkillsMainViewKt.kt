/*
 * Builds the edit-skills screen: a Scaffold with a top bar, whose close click goes to
 * actions.onCloseClick, holds a padded column with a single LazyColumn filled by populateList. The
 * list shows a title, the selected skills as an expandable chip list, a search bar, and then the
 * items added by addEditSkillsItems. One saveable expansion flag is created in EditSkillsColumn
 * and passed into populateList. The chip list reads and sets that flag, and the search bar clears
 * it.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import candidate.chips.ChipListExpand
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.candidateprofile.impl.edit.skills.ui.EditSkillsActions
import com.syletia.jobs.design.SearchBar
import candidate.skills.CandidateProfileState
import resources.R
import jobs.design.bars.DefaultTopBar

@Composable
internal fun EditSkillsColumn(paddingValues: PaddingValues, editSkillsDetails: CandidateProfileState, actions: EditSkillsActions) {
    val listState = rememberLazyListState()
    // rememberSaveable keeps the chip expansion across configuration changes, and the chip list
    // and search bar both use this one flag.
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    Column(modifier = Modifier
        .padding(paddingValues)
        .padding(16.dp)) {
        // The nested-scroll interop connection lets this list scroll together with a View-based
        // scrolling parent.
        LazyColumn(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(top = 8.dp, bottom = 4.dp),
            state = listState,
        ) {
            // populateList is not an extension, so the LazyListScope receiver is passed explicitly
            // as this.
            populateList(editSkillsDetails, actions, isExpanded, this)
        }
    }
}

@Composable
fun EditSkillsMainView(editSkillsDetails: CandidateProfileState, actions: EditSkillsActions) {
    Scaffold(modifier = Modifier.background(tokens.colors.background),
        topBar = { DefaultTopBar(null, actions.onCloseClick) },
        backgroundColor = tokens.colors.background
    ) { paddingValues ->
        EditSkillsColumn(paddingValues, editSkillsDetails, actions)
    }
}

// Title, selected skills (if any), search bar, then the search results.
private fun populateList(
    editSkillsDetails: CandidateProfileState,
    actions: EditSkillsActions,
    isExpanded: MutableState<Boolean>,
    lazyListScope: LazyListScope
) {
    lazyListScope.item(content = EditSkillsMainComposables.titleLambda)
    // The chip row is added only when skills are selected, so an empty selection leaves no blank
    // item.
    if (editSkillsDetails.selectedSkills.isNotEmpty()) {
        lazyListScope.item {
            val listChipVo = editSkillsDetails.selectedSkills.toList()
            ChipListExpand(listChipVo, isExpanded.value, actions.onRemoveItemClick) {
                isExpanded.value = it
            }
        }
    }
    // The search bar is disabled once 15 skills are selected: 14 leaves it enabled and 15 disables
    // it. Typing or clicking the field collapses the chip list first.
    lazyListScope.item {
        SearchBar(
            modifier = Modifier.padding(top = 16.dp),
            text = editSkillsDetails.searchInput,
            isEnabled = editSkillsDetails.selectedSkills.size < 15,
            hint = stringResource(R.string.cp_skills_searchbar_hint),
            onSearchInputChange = {
                isExpanded.value = false
                actions.onSearchInputChanged(it)
            },
            onTextFieldClickAction = {
                isExpanded.value = false
            },
        )
    }
    lazyListScope.addEditSkillsItems(editSkillsDetails, actions)
}
