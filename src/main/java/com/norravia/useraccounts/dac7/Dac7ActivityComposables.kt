/*
 * Builds the DAC7 screen as nested composable lambdas stored in fields. The root applies the theme
 * around a scaffold, and the scaffold hands its inner padding to the DAC7 navigation host. Because
 * they are vals, the same lambda instances are passed on every composition.
 */
package com.norravia.useraccounts.dac7

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.getTokens

object Dac7ActivityComposables {

    private val paddingLambda: @Composable (
        paddingValues: PaddingValues,
    ) -> Unit = {
        DAC7NavHost(Modifier.padding(it))
    }

    private val scaffoldLambda: @Composable () -> Unit = {
        val containerColor = getTokens().colors.background

        Scaffold(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            containerColor = containerColor,
            content = paddingLambda
        )
    }

    val rootLambda: @Composable () -> Unit = {
        OlxThemeAuto(content = scaffoldLambda)
    }
}
