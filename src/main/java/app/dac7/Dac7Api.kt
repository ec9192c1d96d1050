/*
 * Declares a Retrofit suspend call that reads the account tax status from a fixed path.
 */
package app.dac7

import com.norravia.useraccounts.dac7.remote.Dac7StatusResponse
import retrofit2.http.GET

interface Dac7Api {
    @GET("/dac7/v1/accounts/tax-status")
    suspend fun fetchTaxStatus(): Dac7StatusResponse
}
