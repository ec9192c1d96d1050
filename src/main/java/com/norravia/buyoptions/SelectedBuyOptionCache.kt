package com.norravia.buyoptions

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/** The buy option last chosen for each ad, by the ad's id, kept in a data store. */
class SelectedBuyOptionCache(private val dataStore: DataStore<Map<String, BuyOption>>) {

    suspend fun getSelectedOption(adId: String): BuyOption? = dataStore.data.first()[adId]

    suspend fun setSelectedOption(adId: String, buyOption: BuyOption) {
        dataStore.updateData { it + (adId to buyOption) }
    }
}
