package com.norravia.bratevo.impl.data

import com.norravia.useraccounts.profile.data.repository.DiscountRepository
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Path

/** The user's discount (path chosen: the code names no discount service). */
interface DiscountApi {
    @GET("users/{userId}/discount")
    suspend fun getDiscount(@Path("userId") userId: String): DiscountResponse
}

@Serializable
class DiscountResponse(@SerialName("remaining_time") val remainingTime: Long? = null)

/** How long the user's discount still runs, as the discount service answers it. */
class RemoteDiscountRepository(private val api: DiscountApi) : DiscountRepository {
    override suspend fun getRemainingDiscountTime(userId: String): Long? = api.getDiscount(userId).remainingTime
}
