package api

import com.syletia.laquesis.data.remote.entities.SurveyEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** Reads a survey definition from the address a survey QR code carries (the scanner's REST client). */
interface SurveyService {
    @GET
    fun getSurvey(@Url path: String): Call<SurveyEntity>
}
