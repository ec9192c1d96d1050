package com.norravia.myads.impl.bulk.delivery.data

import com.norravia.myads.impl.MyAdListType

/** The bulk delivery opt-in backend (DeliveryRepositoryImpl): the ads that can take delivery, and sending an opt-in. */
internal interface DeliveryRepository {
    suspend fun submitBulkDeliveryUpdates(update: DeliveryUpdate): Result<String>

    suspend fun getEligibleBulkDeliveryAds(type: MyAdListType): Result<BulkDeliveryAdsResponse>
}
