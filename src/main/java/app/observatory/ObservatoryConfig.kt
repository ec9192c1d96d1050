/*
 * Chooses the observatory service base URL once, when the object is built; staging always gets the
 * staging gateway, whatever the country.
 */
package app.observatory

import com.norravia.common.core.Country

class ObservatoryConfig(staging: Boolean, country: Country) {
    val baseUrl: String = if (staging) {
        "https://ireland.stg.apigateway.example/observatory/"
    } else when (country) {
        // Outside staging, these three countries share one regional gateway and every other
        // country uses a different one.
        Country.Portugal, Country.Poland, Country.Ukraine -> "https://ireland.apigateway.example/observatory/"
        else -> "https://frankfurt.apigateway.example/observatory/"
    }

    companion object
}
