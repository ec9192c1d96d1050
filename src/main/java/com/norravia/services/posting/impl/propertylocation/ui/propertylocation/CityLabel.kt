package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

/**
 * Helpers that append an optional secondary name to a city name with a given
 * separator; a null or blank secondary name leaves the city name unchanged.
 */
fun joinWithSlash(cityName: String, secondaryName: String?): String =
    if (secondaryName.isNullOrBlank()) cityName else "$cityName/$secondaryName"

/**
 * Example: "Lisboa" and "Porto" give "Lisboa, Porto"; a secondary name of "" or "  " gives
 * "Lisboa".
 */
fun joinWithComma(cityName: String, secondaryName: String?): String =
    if (secondaryName.isNullOrBlank()) cityName else "$cityName, $secondaryName"

/**
 * The secondary name is inserted as given, without trimming, so leading or trailing spaces stay in
 * the result.
 */
fun joinWithSpace(cityName: String, secondaryName: String?): String =
    if (secondaryName.isNullOrBlank()) cityName else "$cityName $secondaryName"
