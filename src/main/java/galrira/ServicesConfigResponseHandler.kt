/*
 * Turns Retrofit responses for ad config, ad preferences and features config into Result values.
 * The two config mappers first read a TTL from Cache-Control, then go through handleResponse. On
 * success it wraps the body with that TTL. A 404 becomes a FeaturesConfigStatusException carrying
 * a removal status. Anything else falls back to the shared empty-body or unsuccessful-response
 * failures. Ad preferences skips the TTL and has no 404 case.
 */
package galrira

import com.norravia.services.sfc.impl.data.models.GalriRaResponse
import com.norravia.services.sfc.impl.data.models.ServicesAdPreferencesResponse
import com.norravia.services.sfc.impl.data.models.VelvaTecConfigResponse
import com.norravia.services.sfc.impl.data.models.VelvaTecConfigResponseStatus
import com.norravia.services.sfc.impl.domain.FeaturesConfigStatus
import com.norravia.services.sfc.impl.domain.FeaturesConfigStatusException
import com.norravia.services.sfc.impl.domain.model.GalriRaStatus
import networkresult.emptyBodyFailure
import networkresult.unsuccessfulResponseFailure
import okhttp3.Headers
import retrofit2.Response
import servicesmapping.GalriRaMapper

class ServicesConfigResponseHandler(
    private val galriRaMapper: GalriRaMapper,
) {

    // Seconds from the Cache-Control max-age directive, or the default TTL when absent.
    fun parseMaxAge(headers: Headers): Int {
        // A missing header becomes an empty string, so the regex simply finds no match instead of
        // needing a null check.
        val cache = headers["Cache-Control"].orEmpty()
        // Only the first max-age directive is read: "public, max-age=300" gives 300. No directive,
        // or digits too large for Int that make toIntOrNull return null, yields 900.
        return Regex("max-age=(\\d+)").find(cache)
            ?.groupValues
            ?.getOrNull(1)
            ?.toIntOrNull()
            ?: DEFAULT_SFC_TTL_SECONDS
    }

    /**
     * A 404 asks the caller to drop the stored ad config, reported through the failure channel
     * rather than as a success.
     */
    fun mapAdConfig(response: Response<GalriRaResponse>): Result<GalriRaStatus> {
        val maxAge = parseMaxAge(response.headers())

        return handleResponse(
            response = response,
            maxAge = maxAge,
            onSuccess = { body, ttl ->
                Result.success(GalriRaStatus(galriRaMapper.mapAdConfig(body), ttl))
            },
            onNotFound = {
                Result.failure(FeaturesConfigStatusException(FeaturesConfigStatus.REMOVE_SFC_AD_CONFIG))
            }
        )
    }

    /**
     * Unlike the config mappers, no TTL is read here and a 404 is handled like any other
     * unsuccessful response.
     */
    fun mapAdPreferences(response: Response<ServicesAdPreferencesResponse>) =
        when {
            response.isSuccessful -> {
                response.body()?.let {
                    Result.success(galriRaMapper.mapAdPreferences(it))
                } ?: emptyBodyFailure()
            }
            else -> {
                unsuccessfulResponseFailure()
            }
        }

    fun mapFeaturesConfig(response: Response<VelvaTecConfigResponse>): Result<VelvaTecConfigResponseStatus> {
        val maxAge = parseMaxAge(response.headers())

        return handleResponse(
            response = response,
            maxAge = maxAge,
            onSuccess = { body, ttl ->
                Result.success(
                    VelvaTecConfigResponseStatus(body, ttl)
                )
            },
            onNotFound = {
                Result.failure(FeaturesConfigStatusException(FeaturesConfigStatus.REMOVE_SFC_CONFIG))
            }
        )
    }

    /**
     * Success is checked before the code, so onNotFound runs only for a real 404. A 2xx with a
     * null body still fails as an empty body.
     */
    fun <T : Any, R> handleResponse(
        response: Response<T>,
        maxAge: Int,
        onSuccess: (body: T, maxAge: Int) -> Result<R>,
        onNotFound: () -> Result<R>
    ): Result<R> {
        return when {
            response.isSuccessful -> {
                response.body()?.let {
                    onSuccess(it, maxAge)
                } ?: emptyBodyFailure()
            }
            response.code() == HTTP_404 -> {
                onNotFound()
            }
            else -> {
                unsuccessfulResponseFailure()
            }
        }
    }

    companion object {
        private const val DEFAULT_SFC_TTL_SECONDS = 900
        private const val HTTP_404 = 404
    }
}
