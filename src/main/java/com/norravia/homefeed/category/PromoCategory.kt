/*
 * Reads the first utm_source query value from a promo's url, and flags featured promos whose url
 * contains the job-search path.
 */
package com.norravia.homefeed.category

import android.net.Uri
import com.norravia.common.category.model.PromoCategory

val PromoCategory.utmSource: String?
    get() = Uri.parse(url).getQueryParameters("utm_source").firstOrNull()

fun PromoCategory.isSzukamPracyCategory(): Boolean {
    return featured && url.contains("norravia.pl/mojolx/szukampracy")
}
