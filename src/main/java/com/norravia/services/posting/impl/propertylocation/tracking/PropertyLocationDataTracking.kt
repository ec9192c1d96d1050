/*
 * Optional ids copied into analytics events; any of them may be null.
 */
package com.norravia.services.posting.impl.propertylocation.tracking

data class PropertyLocationDataTracking(
    val adId:String?,
    val categoryId:String?,
    val postingId:String?,
    val cityId:Int?,
    val districtId:Int?,
    val regionId:Int?
)
