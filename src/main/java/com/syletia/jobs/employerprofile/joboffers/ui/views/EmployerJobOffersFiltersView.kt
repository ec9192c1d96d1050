/*
 * Draws the filter block of the employer job-offers listing, with a search bar showing the current
 * phrase above a row of dropdown filters. Every user event goes to the shared
 * EmployerJobOffersActions, so the filter state stays with the caller.
 */
package com.syletia.jobs.employerprofile.joboffers.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletia.jobs.design.SearchBar
import offersdomain.DropdownFilters
import app.elsatro.EmployerJobOffersActions
import app.elsatro.EmployerJobOffersFilters
import app.elsatro.components.DropdownFiltersRow
import resources.StringResources

@Composable
fun EmployerJobOffersFiltersView(
    searchPhrase: String,
    dropdownFilters: DropdownFilters?,
    appliedFilters: EmployerJobOffersFilters,
    actions: EmployerJobOffersActions,
) {
    Column(modifier = Modifier.testTag("employer_job_offers_filters")) {
        // The bar only displays searchPhrase. Typed text goes to onSearchPhraseInput and comes
        // back as a new searchPhrase, and a click reaches onSearchBarClick only when the
        // callback's flag is true.
        SearchBar(
            text = searchPhrase,
            hint = stringResource(id = StringResources.ep_offers_search_hint),
            onSearchInputChange = { actions.onSearchPhraseInput(it) },
            onTextFieldClickAction = { if (it) actions.onSearchBarClick() },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
        )

        // A null dropdownFilters is passed through unchanged, together with the applied selection.
        DropdownFiltersRow(dropdownFilters = dropdownFilters, appliedFilters = appliedFilters, actions = actions)
    }
}
