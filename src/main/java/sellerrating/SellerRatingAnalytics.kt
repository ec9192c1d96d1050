/*
 * Kotlin extensions that write seller rating and review fields into a TrackingScope's params map.
 * Rating score and viewed status are read from a shared SellerRatingCache, which is obtained
 * through ServiceLocator. The other helpers copy their argument into a fixed param key.
 */
package sellerrating

import android.content.Context
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingLevel
import com.norravia.velrafen.ratings.usecase.RatingFetchSection
import di.ServiceLocator
import tracking.JsonArrays
import tracking.TrackingScope

fun TrackingScope.setAchievement(achievement: String) {
    params["achievement"] = achievement
}

fun TrackingScope.setEntryPoint(entryPoint: String) {
    params["entry_point"] = entryPoint
}

/**
 * The API value of the AdPage section, usable as the section argument to putSellerRating.
 */
val adPageSection = RatingFetchSection.AdPage.apiValue

/**
 * Resolves the provider with the application context, so callers reach the cache the application
 * returns.
 */
fun Context.getSellerRatingCache(): SellerRatingCache =
    ServiceLocator.get(applicationContext, SellerRatingCacheProvider::class.java).getCache()

/**
 * A null rating adds no keys. A level other than None gives has_score 1 plus seller_score, and
 * None gives has_score 0 with no score.
 */
fun TrackingScope.setRatingScore(rating: Rating?) {
    when {
        rating == null -> Unit
        rating.level != RatingLevel.None -> {
            params["has_score"] = 1
            params["seller_score"] = rating.achievedScore
        }
        // Rating without a score
        else -> params["has_score"] = 0
    }
}

/**
 * Looks up the rating cached for this user and section. If nothing is cached, nothing is added.
 */
fun TrackingScope.putSellerRating(userId: String, section: String) {
    val cache = context.getSellerRatingCache()
    setRatingScore(cache.getRating(userId, section))
}

fun TrackingScope.setRatingId(ratingId: String) {
    params["rating_id"] = ratingId
}

fun TrackingScope.setRatingStars(stars: Int) {
    params["rating_stars"] = stars
}

fun TrackingScope.setRatingTags(tagIds: List<String>) {
    params["rating_tags"] = JsonArrays.fromIterable(tagIds)
}

/**
 * Always writes rating_viewed, as 1 if the ad id was marked viewed in the cache and 0 otherwise.
 */
fun TrackingScope.setRatingViewed(adId: String) {
    val cache = context.getSellerRatingCache()
    params["rating_viewed"] = if (cache.isAdViewed(adId)) 1 else 0
}

fun TrackingScope.setVariant(variant: String) {
    params["variant"] = variant
}
