/*
 * Fetches shop data through the injected API and turns each response into a domain model: the ad
 * count through the toAdsTotal extension, and the shop profile through the category mapper.
 */
package com.norravia.listing.shops.repository

import app.listing.api.AdsApi
import com.norravia.listing.shops.api.ShopProfileDto
import com.norravia.listing.AdsTotal
import mapping.toAdsTotal
import shopmodel.ShopContactModel
import shopmapping.CategoryMapper

internal class ShopRepository(
    private val shopsService: AdsApi,
    private val mapping: CategoryMapper,
) {
    suspend fun getAdsCount(headers: Map<String, String>): AdsTotal {
        return shopsService.getAdsCount(headers).toAdsTotal()
    }

    suspend fun getShopProfileModel(id: String): ShopContactModel {
        val dto: ShopProfileDto = shopsService.getShopProfile(id)
        return mapping.map(dto)
    }
}
