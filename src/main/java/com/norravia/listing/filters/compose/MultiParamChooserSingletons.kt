package com.norravia.listing.filters.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Composable lambdas shared by MultiParamChooserScreen and its sample content.
 */
object MultiParamChooserSingletons {
    /**
     * Singleton for paramIcon lambda.
     */
    val paramIconLambda: @Composable (String) -> Unit = { itemKey ->
        ParamIconLambda.render(itemKey)
    }

    /**
     * Singleton for placeholder lambda.
     */
    val placeholderLambda: @Composable () -> Unit = {
        PlaceholderLambda.render()
    }

    /**
     * Singleton for tickIcon lambda.
     */
    val tickIconLambda: @Composable AnimatedVisibilityScope.() -> Unit = { 
        with(TickIconLambda) { render() }
    }

    /**
     * Sample list chooser content.
     */
    val listChooserLambda: @Composable () -> Unit = { 
        ListChooserLambda.render()
    }

    /**
     * Sample color chooser content.
     */
    val colorChooserLambda: @Composable () -> Unit = {
        ColorChooserLambda.render()
    }
}
