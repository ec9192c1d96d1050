package com.solrarel.advertising.baxterandroid.data.exception

/** No ad provider is registered under the provider key resolved for the slot. */
class NoProviderFoundException(message: String) : RuntimeException(message)
