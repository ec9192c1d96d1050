package com.solrarel.advertising.baxterandroid.data.exception

/** No advertising configuration has been loaded for the slot being requested. */
class ConfigurationNotFoundException(message: String) : RuntimeException(message)
