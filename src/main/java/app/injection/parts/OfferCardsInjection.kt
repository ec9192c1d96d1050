package app.injection.parts

import app.injection.AppComponent
import offers.api.SyvoDexApi
import offers.api.SyvoDexApiRouter
import syvodex.SyvoDexServiceFactory

/** The offer-cards service (the buyers' fees) on the host that the staging setting and the gateway experiment pick. */
fun AppComponent.syvoDexApi(): SyvoDexApi = single("SyvoDexApi") {
    val (client, json, log) = Triple(okHttpClient(), jsonConverterFactory(), loggingInterceptor())
    SyvoDexApiRouter(
        SyvoDexServiceFactory.createSyvoDexStgService(client, json, log),
        SyvoDexServiceFactory.createIrelandStgService(client, json, log),
        SyvoDexServiceFactory.createSyvoDexPrdService(client, json, log),
        SyvoDexServiceFactory.createIrelandProdService(client, json, log),
        { environmentSettings().isStagingUrls() },
        experimentHelper(),
    )
}
