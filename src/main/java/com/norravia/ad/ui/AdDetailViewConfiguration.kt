package com.norravia.ad.ui

/**
 * Which parts of the ad page this app shows: the new ad detail layout (its button bar instead of
 * the contact buttons), the parameters section, delivery parameters and the price breakdown.
 */
interface AdDetailViewConfiguration {
    val isParametersSectionEnabled: Boolean
    val isDeliveryParametersEnabled: Boolean
    val isQuanoToEnabled: Boolean

    fun isAdDetailEnabled(): Boolean
}
