package w40

import offersdomain.CategoryItem
import offersdomain.City2
import tracking.TrackingScope

/*
 * The parameters of the employer offers screen's events and of the job posting's GDPR clause events (written from
 * their callers, EmployerJobOffersTracker and GdprClauseTracker; the keys as the employer profile's events and the
 * posting's category path name them, w40/EmployerProfileTracking.kt, CarPartsCompatibilityAdDetailsPageExperimentWrapper).
 */
object EmployerTracking {
    fun setEmployerParams(scope: TrackingScope, userId: String, employerId: String, cta: Boolean) {
        scope.params["user_id"] = userId
        scope.params["company_id"] = employerId
        scope.params["cta"] = cta
    }

    fun setOffersIds(scope: TrackingScope, offersIds: List<String>) {
        scope.params["ad_ids"] = offersIds.joinToString(",")
    }

    fun setJobOfferId(scope: TrackingScope, jobOfferId: String) {
        scope.params["ad_id"] = jobOfferId
    }

    fun setCity(scope: TrackingScope, city: City2) {
        scope.params["city_id"] = city.id
    }

    fun setCategory(scope: TrackingScope, category: CategoryItem) {
        scope.params["category_id"] = category.id
    }

    fun applyPostingParams(
        trackingScope: TrackingScope,
        userId: String,
        categoryId: String,
        firstSubcategory: String,
        secondSubcategory: String,
        thirdSubcategory: String,
        postingID: String,
    ) {
        trackingScope.params["user_id"] = userId
        trackingScope.params["category_id"] = categoryId
        trackingScope.params["cat_l1_id"] = firstSubcategory
        trackingScope.params["cat_l2_id"] = secondSubcategory
        trackingScope.params["cat_l3_id"] = thirdSubcategory
        trackingScope.params["posting_id"] = postingID
    }
}
