/*
 * Pairs a result action type with its text as one serializable value.
 */
package com.norravia.velrafen.ui.rate.result.actions

import java.io.Serializable

data class RateSellerResultAction(val type: RateSellerResultActionType, val text: String) :
    Serializable
