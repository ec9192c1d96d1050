package com.norravia.myads.impl.list

/** The seller's delivery opt-in settings, refreshed when the list opens; optional, not in this build. */
interface DeliveryOptInSettingsProvider {
    suspend fun refresh()
}
