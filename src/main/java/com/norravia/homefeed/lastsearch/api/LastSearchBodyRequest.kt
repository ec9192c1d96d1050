package com.norravia.homefeed.lastsearch.api

import kotlinx.serialization.Serializable

/**
 * The body that saves the last search (lastsearch2.LastSearchApi.saveLastSearch).
 * Its compiled user, that interface, sets no field of it, so it declares none; the mapper that
 * fills it (homefeed/lastsearch/LastSearchRequestMapper) is not in the build.
 */
@Serializable
class LastSearchBodyRequest
