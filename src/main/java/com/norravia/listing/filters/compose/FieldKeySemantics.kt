/*
 * Declares a String semantics key and a fieldKey property for setting it in semantics blocks.
 */
package com.norravia.listing.filters.compose

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val FieldKey = SemanticsPropertyKey<String>("FieldKey")

var SemanticsPropertyReceiver.fieldKey by FieldKey
