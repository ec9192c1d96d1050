package com.solrarel.advertising.baxterandroid.common

import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig

/**
 * Maps each container of the given page in [AdvertisingConfig] to its advert types.
 */
internal fun AdvertisingConfig.getPageContainers(page: String): Map<String, List<String>> =
   pages[page]?.map { it.name to it.types }?.toMap() ?: mapOf()
