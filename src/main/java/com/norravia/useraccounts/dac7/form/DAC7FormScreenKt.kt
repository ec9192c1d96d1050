/*
 * Builds the DAC7 form screen: a scaffold with a collapsing top bar above a lazy list of form
 * sections that ends in a submit button. The screen holds no state of its own. Each section
 * receives its slice of the DAC7Form model together with a state object passed in by the caller.
 * The country-selection and submit callbacks are forwarded unchanged to the tax details section
 * and the button.
 */
package com.norravia.useraccounts.dac7.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.OlxTopAppBar
import com.norravia.design.core.compose.getTokens
import useraccounts.dac7.address.AddressSection
import useraccounts.dac7.address.AddressSectionState
import app.userdetails.UserDetailsSection
import app.userdetails.UserDetailsState
import ui.dac7.taxdetails.TaxDetailsSection
import ui.dac7.taxdetails.TaxDetailsState
import ui.residency.ResidencySection
import ui.residency.Dac7FormConfig
import app.account.dac7.BankDetailsSection
import app.account.dac7.BankDetailsSectionState

/**
 * Wraps the form content in the scaffold. The nested-scroll modifier on the scaffold and the top
 * bar's scrollBehavior share one behaviour object, so scrolling the list collapses the bar.
 * Without that modifier, the exitUntilCollapsed behaviour would never receive scroll deltas and
 * the bar would stay expanded.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun DAC7FormScreen(
    form: DAC7Form,
    userDetailsState: UserDetailsState,
    addressSectionState: AddressSectionState,
    taxDetailsState: TaxDetailsState,
    onCountrySelected: (String) -> Unit,
    residencyState: Dac7FormConfig,
    bankDetailsSectionState: BankDetailsSectionState,
    onSubmitClick: () -> Unit
) {

    // Scroll behaviour shared by the top bar and the scaffold's nested scrolling
    val scrollBehaviour = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // The paddingValues handed to content are applied to the list so its first item starts below
    // the top bar rather than underneath it.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehaviour.nestedScrollConnection),
        containerColor = getTokens().colors.surfaceNeutralSecondaryDefault,
        topBar = {
            OlxTopAppBar(
                text = stringResource(StringResources.dac7_form_screen_title),
                scrollBehavior = scrollBehaviour,
                navigationIcon = DrawableIds.olx_ic_chevron_left_thick
            )
        },
        content = { paddingValues ->
            DAC7FormScreenContent(
                form = form,
                userDetailsState = userDetailsState,
                addressSectionState = addressSectionState,
                taxDetailsState = taxDetailsState,
                onCountrySelected = onCountrySelected,
                residencyState = residencyState,
                bankDetailsSectionState = bankDetailsSectionState,
                onSubmitClick = onSubmitClick,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            )
        }
    )
}

/**
 * Lays out the sections in a fixed order, each as its own lazy item. The 8.dp spacedBy gap
 * therefore appears between every pair of sections and also before the submit button.
 */
@Composable
private fun DAC7FormScreenContent(
    form: DAC7Form,
    userDetailsState: UserDetailsState,
    addressSectionState: AddressSectionState,
    taxDetailsState: TaxDetailsState,
    onCountrySelected: (String) -> Unit,
    residencyState: Dac7FormConfig,
    bankDetailsSectionState: BankDetailsSectionState,
    onSubmitClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item { UserDetailsSection(form.userDetails, userDetailsState) }
        item { AddressSection(form.addressSection, addressSectionState) }
        // Tax details is the only section given onCountrySelected, so a country choice made there
        // reaches the caller directly and is not routed through this composable.
        item {
            TaxDetailsSection(
                sectionInfo = form.taxDetails,
                taxDetailsState = taxDetailsState,
                onCountrySelected = onCountrySelected
            )
        }
        item { ResidencySection(form.residency, residencyState) }
        item {
            BankDetailsSection(
                sectionInfo = form.bankDetails,
                bankDetailsSectionState = bankDetailsSectionState
            )
        }
        // The submit button is wrapped in a Surface, which paints its own background behind the
        // button instead of the scaffold's secondary container colour. Tapping it calls
        // onSubmitClick directly, with no validation of the sections in this file.
        item {
            Surface {
                primaryIconButton(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    onClick = onSubmitClick,
                    text = stringResource(StringResources.dac7_form_submit)
                )
            }
        }
    }
}
