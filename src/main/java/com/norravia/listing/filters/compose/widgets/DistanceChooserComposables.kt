/*
 * Supplies the minus and plus icon lambdas and a sample rendering for DistanceChooser.
 */
package com.norravia.listing.filters.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norravia.listing.filters.DrawableResources

object DistanceChooserComposables {

    /**
     * The icons take a RowScope receiver, so they are meant to be placed inside a Row.
     * `contentDescription` = null leaves them without an accessibility label.
     */
    internal val DistanceChooserComposables.minusIconLambda: @Composable RowScope.() -> Unit
        get() = {
            Image(
                painter = painterResource(DrawableResources.ic_distance_minus),
                contentDescription = null
            )
        }

    internal val DistanceChooserComposables.plusIconLambda: @Composable RowScope.() -> Unit
        get() = {
            Image(
                painter = painterResource(DrawableResources.ic_distance_plus),
                contentDescription = null
            )
        }

    /**
     * Renders DistanceChooser with only the fixed text "+12 km", leaving all other parameters at
     * their defaults.
     */
    internal val DistanceChooserComposables.previewLambda: @Composable () -> Unit
        get() = {
            DistanceChooser(
                text = "+12 km"
            )
        }
}
