package app.injection.parts

import app.injection.AppComponent
import app.monetization.api.OfferedProductsApi

/* The promote and pay flow continued: the offered packages that the offerings screen (OfferingsViewModel) loads. */

/**
 * The offering service, as MonetizationServices.createMonetizationApigatewayService builds it, here on the
 * app's REST services (host, client and JSON codec: retrofit()), like monetizationApi().
 */
fun AppComponent.offeredProductsApi(): OfferedProductsApi = single("OfferedProductsApi") { retrofit().create(OfferedProductsApi::class.java) }
