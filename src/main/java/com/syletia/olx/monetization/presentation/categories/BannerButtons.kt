/*
 * Two composables for the buy-again banner's actions, each only forwarding its click to the
 * caller's onClick; the banner decides what a click does.
 */
package com.syletia.olx.monetization.presentation.categories

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.monetization.model.PacketAction
import com.fixeads.olxportugal.R

/* The buy-again banner's buttons (Banner.kt), written from its calls. */

/** Opens the user's packages. */
@Composable
fun SeeMyPackageButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // A text button has no filled background, so its text takes the banner's inverse colour.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.deal_banner_see_my_package), color = TextColor.PrimaryInverse.color)
    }
}

/** Buys the [rebuy] packet again. */
@Composable
fun CTAButton(modifier: Modifier = Modifier, rebuy: PacketAction.Rebuy, onClick: () -> Unit) {
    // The filled button keeps Button's default colours, unlike the text button above.
    Button(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.monetization_packages_buy_again))
    }
}
