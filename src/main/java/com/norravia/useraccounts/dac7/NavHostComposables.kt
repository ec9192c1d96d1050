/*
 * Keeps the success route's content as one stored lambda that shows SuccessScreen and ignores its
 * back stack entry.
 */
package com.norravia.useraccounts.dac7

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.dac72.SuccessScreen

object NavHostComposables {
    val successDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SuccessScreen()
    }
}
