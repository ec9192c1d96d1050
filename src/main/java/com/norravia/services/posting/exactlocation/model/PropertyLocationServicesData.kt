package com.norravia.services.posting.exactlocation.model

import kotlinx.serialization.Serializable

/**
 * The property's location as a services ad is posted with it (written from its one caller,
 * PropertyLocationRequestBuilder, which encodes it to JSON): the address, the city and district,
 * the point, and how exactly guests are shown it.
 */
@Serializable
data class PropertyLocationServicesData(
    val locationType: String,
    val countryId: String,
    val streetAddress: String,
    val buildingNumber: String,
    val additionalStreet: String,
    val zipCode: String,
    val region: String?,
    val cityName: String,
    val district: String?,
    val cityId: Int,
    val districtId: Int?,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Int,
    val precision: Double,
)
