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
    // An empty phone is sent as null rather than as an empty id.
    return@runCatching service.getAdBuyerInfo(adId, userId.takeIf { it.isNotEmpty() })
        .toDeliveryInfo(userId)
  }

  fun AdDeliveryInfoResponse.toDeliveryInfo(
      userId: String,
  ): AdDeliveryInfo {
    // The user counts as the seller only when the seller id equals the session phone. A null
    // isReturning means not returning. Only available shipping methods are kept.
    return AdDeliveryInfo(
        adId = id,
        isSeller = this.seller.id == userId,
        product = AdDeliveryInfo.Product(
            price = product.price,
            weightGrams = product.weight,
        ),
        buyer = AdDeliveryInfo.Buyer(
            isBlocked = buyer.blocked,
            isReturningCustomer = buyer.isReturning == true,
        ),
        delivery = AdDeliveryInfo.Delivery(
            allowedQuantity = delivery.allowedQuantity,
            isShippingEnabled = delivery.isEnabled,
            shippingMethods = ShippingMethods(
                this.delivery.shipping.filter { it.isAvailable() },
            ),
        ),
    )
  }
}
