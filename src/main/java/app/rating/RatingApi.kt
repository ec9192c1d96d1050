/*
 * Declares the Retrofit endpoints for ratings, badges, feedback, reviews and help links. Retrofit
 * generates the implementation at runtime and fills {placeholders} from @Path arguments and query
 * strings from @Query arguments. Every route is scoped by brand and country segments, and a few
 * methods give brand a default value. Suspend methods run on the caller's coroutine and throw
 * HttpException on a non-2xx reply, except where a Response wrapper is returned.
 */
package app.rating

import com.norravia.velrafen.badges.BadgeAchievementRequest
import com.norravia.velrafen.badges.BadgeResponse
import com.norravia.velrafen.feedback.FeedbackSellerInfo
import com.norravia.velrafen.feedback.PostFeedbackRequest
import com.norravia.velrafen.feedback.pending.PendingFeedbackInfo
import com.norravia.velrafen.helpurls.HelpUrlDataResponse
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingCategoryData
import com.norravia.velrafen.ratings.RatingCategoryName
import com.norravia.velrafen.reviews.ReviewShowStatus
import com.norravia.velrafen.reviews.Reviews
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RatingApi {
    /**
     * The section value goes out as the "section" query parameter and selects which part of the
     * user's score is fetched.
     */
    @GET("/api/{brand}/{country}/user/{userId}/score/rating")
    suspend fun getRating(
        @Path("brand") brand: String = "olx",
        @Path("country") country: String,
        @Path("userId") userId: String,
        @Query("section") section: String,
    ): Rating

    @GET("/api/{brand}/{country}/user/{userId}/badge")
    fun getBadgeInformation(
        @Path("brand") brand: String = "olx",
        @Path("country") country: String,
        @Path("userId") userId: String,
    ): BadgeResponse

    /**
     * The badge type becomes its own path segment, and the request body is serialized by whatever
     * converter the Retrofit instance is configured with.
     */
    @PATCH("/api/{brand}/{country}/user/{userId}/badge/{type}")
    fun updateBadgeInformation(
        @Path("brand") brand: String = "olx",
        @Path("country") country: String,
        @Path("userId") userId: String,
        @Path("type") type: String,
        @Body body: BadgeAchievementRequest,
    ): ResponseBody


    /**
     * The {userId} segment carries the buyer's id here, so the feedback is posted under the buyer
     * and not the seller.
     */
    @POST("/api/{brand}/{country}/user/{userId}/feedback")
    suspend fun postFeedback(
        @Path("brand") brand: String,
        @Path("country") country: String,
        @Path("userId") buyerId: String,
        @Body body: PostFeedbackRequest
    ): ResponseBody

    @GET("/api/{brand}/{country}/categories/enabledCategories")
    suspend fun getEnabledRatingCategories(
        @Path("brand") brand: String,
        @Path("country") country: String
    ): RatingCategoryData

    @GET("/api/{brand}/{country}/categories/categoryNames")
    suspend fun getRatingCategoryNames(
        @Path("brand") brand: String,
        @Path("country") country: String
    ): RatingCategoryName

    /**
     * offset, limit and ratingType are all sent as query parameters, so callers page through
     * reviews by changing offset and limit.
     */
    @GET("/api/{brand}/{country}/user/{userId}/feedbacks")
    suspend fun getReviews(
        @Path("brand") brand: String,
        @Path("country") country: String,
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("ratingType") ratingType: String
    ): Reviews

    @GET("/api/{brand}/{country}/user/{userId}/feedbacks/show")
    fun getReviewShowStatus(
        @Path("brand") brand: String,
        @Path("country") country: String,
        @Path("userId") userId: String
    ): ReviewShowStatus

    /**
     * The response is decoded as a map whose string keys each point to one HelpUrlDataResponse.
     */
    @GET("/api/{brand}/{country}/help/help_urls")
    fun getHelpUrls(
        @Path("brand") brand: String,
        @Path("country") country: String
    ): Map<String, HelpUrlDataResponse>

    /**
     * As with postFeedback, the {userId} slot holds the buyer's id.
     */
    @GET("/api/{brand}/{country}/inputform/buyer/{userId}/feedback")
    suspend fun getPendingFeedback(
        @Path("brand") brand: String,
        @Path("country") country: String,
        @Path("userId") buyerId: String
    ): PendingFeedbackInfo

    /**
     * Returning Response instead of the bare body lets the caller read the status code and headers
     * without a thrown exception. The buyer id is sent as the "buyer" query parameter.
     */
    @GET("/api/{brand}/{country}/inputform/feedback/{feedback}/seller")
    suspend fun getFeedbackSellerInfo(
        @Path("brand") brand: String,
        @Path("country") country: String,
        @Path("feedback") feedbackId: String,
        @Query("buyer") buyerId: String
    ): Response<FeedbackSellerInfo>
}
