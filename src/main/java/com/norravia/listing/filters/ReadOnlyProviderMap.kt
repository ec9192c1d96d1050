package com.norravia.listing.filters

import filterproviders.FilterProvider

/**
 * A read-only wrapper for a map.
 *
 * This class implements the [Map] interface but does not provide any way to modify the underlying map.
 *
 * @property providers The read-only map that this class wraps.
 */
class ReadOnlyProviderMap(val providers: Map<String, FilterProvider> = mapOf()): Map<String, FilterProvider> by providers
