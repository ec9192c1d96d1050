package adtext

import android.content.Context
import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad

/*
 * Texts of an ad's tile in the ad page's sliders, written from AdsSlider's calls: the first line
 * of the description, the price text (null without a price) and whether the seller is a shop
 * (a business account).
 */

fun shortDescriptionText(ad: Ad): String = ad.description?.lineSequence()?.firstOrNull()?.trim().orEmpty()

fun priceText(ad: Ad, context: Context): String? = AdStatusChecker.getPriceText(ad, context)

fun isRoomAd(ad: Ad): Boolean = ad.isBusiness
