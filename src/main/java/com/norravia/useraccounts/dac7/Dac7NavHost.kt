/*
 * Sets up a two-destination navigation graph for the DAC7 flow: the host starts on the form route,
 * and submitting the form navigates to the success route. DAC7NavHost owns the nav controller and
 * hands it to buildNavGraph, which registers both destinations. The form receives fixed state
 * values defined elsewhere.
 */
package com.norravia.useraccounts.dac7

import useraccounts.dac7.address.DefaultAddressState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.account.dac7.sampleState
import com.norravia.useraccounts.dac7.form.DAC7Form
import com.norravia.useraccounts.dac7.form.DAC7FormScreen
import ui.residency.defaultResidencyState
import ui.dac7.taxdetails.defaultTaxDetailsState
import app.userdetails.sampleUserDetails

@Composable
fun DAC7NavHost(
    modifier: Modifier = Modifier
) {
    val navController = rememberNavController()
    val modifier = modifier.fillMaxSize()
    // Remembered per nav controller, so NavHost gets the same builder on each recomposition
    // instead of a new lambda.
    val lambda = remember(navController) {
        val lambda: NavGraphBuilder.() -> Unit = lambda@{
            buildNavGraph(navController, this)
        }
        lambda
    }
    NavHost(
        navController = navController,
        startDestination = "/form",
        modifier = modifier,
        builder = lambda
    )
}

fun buildNavGraph(navController: NavHostController, builder: NavGraphBuilder) {
    builder.composable(route = "/form") {
        val type = DAC7Form.SoloEntrepreneur
        val userDetails = sampleUserDetails
        val address = DefaultAddressState
        val taxDetails = defaultTaxDetailsState
        // Passed as the country-selected callback; it ignores the string it receives.
        val onMaxTinLength = remember { lambda@{ _: String -> } }
        val residency = defaultResidencyState
        val bankDetails = sampleState
        // Keyed on the nav controller. Submitting pushes the success route onto the back stack, so
        // pressing back returns to the form.
        val onSubmit = remember(navController) {
            val lambda = lambda@{
                navController.navigate("/success")
            }
            lambda
        }
        DAC7FormScreen(
            form = type,
            userDetailsState = userDetails,
            addressSectionState = address,
            taxDetailsState = taxDetails,
            onCountrySelected = onMaxTinLength,
            residencyState = residency,
            bankDetailsSectionState = bankDetails,
            onSubmitClick = onSubmit
        )
    }
    builder.composable(
        route = "/success",
        content = NavHostComposables.successDestination
    )
}
