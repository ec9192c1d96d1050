/*
 * Loads an ad's delivery details for the session user and maps the response to AdDeliveryInfo. The
 * mapping marks whether the ad is the user's own and keeps only the shipping methods that are
 * available. Failures come back as a Result.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import app.session.UserNameProvider
import pl.velvolin.features.lanvomex.data.api.ad.AdDeliveryInfoResponse
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods
import lanvomex.api.LanvoMexApi

class LoadAdDeliveryInfoUseCase(
    private val service: LanvoMexApi,
    private val userNameProvider: UserNameProvider,
) {

  suspend operator fun invoke(adId: String): Result<AdDeliveryInfo> = runCatching {
    val userId = userNameProvider.getPhone()
    // An empty user id is sent as null rather than as an empty string, while the raw value is
    // still used for the own-ad check.
    return@runCatching service.getAdBuyerInfo(adId, userId.takeIf { it.isNotEmpty() })
        .toDeliveryInfo(userId)
  }

  fun AdDeliveryInfoResponse.toDeliveryInfo(
      userId: String,
  ): AdDeliveryInfo {
    // When isReturningUser is null, the buyer counts as not returning.
    return AdDeliveryInfo(
        id = id,
        isOwnAd = this.seller.id == userId,
        product = AdDeliveryInfo.Product(
            price = product.price,
            weight = product.weight,
        ),
        buyer = AdDeliveryInfo.Buyer(
            blocked = buyer.blocked,
            isReturning = buyer.isReturningUser == true,
        ),
        delivery = AdDeliveryInfo.Delivery(
            allowedQuantity = delivery.allowedQuantity,
            isEnabled = delivery.enabled,
            shipping = ShippingMethods(
                this.delivery.shippingMethods.filter { it.isAvailable() },
            ),
        ),
    )
  }
}
