package tracking

import com.norravia.myads.impl.MyAdListType

/** The name under which analytics report a list of My Ads ("active", "waiting", ...). */
fun MyAdListType.brTranspose(): String = value

/* Event parameters that the My Ads screens add, each under its name in snake case. */

fun TrackingScope.myAdsType(type: MyAdListType) = putParam("my_ads_type", type.brTranspose())

fun TrackingScope.adId(adId: String) = putParam("ad_id", adId)

fun TrackingScope.event(value: String) = putParam("event", value)

/** The page that an event of a My Ads list is sent from ("my_ads_active", ...). */
fun touchPointPage(type: MyAdListType): String = "my_ads_${type.brTranspose()}"
