package com.solrarel.advertising.baxterandroid.common

import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig

/**
 * Maps each container of the given page in [AdvertisingConfig] to its advert types.
 */
internal fun AdvertisingConfig.getPageContainers(page: String): Map<String, List<String>> =
   containers[page]?.map { it.id to it.slotIds }?.toMap() ?: mapOf()
