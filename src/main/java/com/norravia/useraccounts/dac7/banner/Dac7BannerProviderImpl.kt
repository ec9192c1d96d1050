/*
 * Supplies the banner composable through the Dac7ComposableContent interface, passing the caller's
 * modifier straight to Dac7Banner.
 */
package com.norravia.useraccounts.dac7.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.useraccounts.dac7.Dac7ComposableContent

class Dac7BannerProviderImpl : Dac7ComposableContent {
    @Composable
    override fun Content(modifier: Modifier) {
        Dac7Banner(modifier)
    }
}
