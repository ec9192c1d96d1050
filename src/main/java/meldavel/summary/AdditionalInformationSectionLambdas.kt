package meldavel.summary

import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by [MeldaVelAdditionalInformationSection], held once.
 */
object AdditionalInformationSectionLambdas {
    /** The text field's placeholder: empty, like the item-rental note field's. */
    val placeholderLambda: @Composable () -> Unit = {}
}
