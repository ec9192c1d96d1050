package pl.velvolin.features.lanvomex.domain.model

/**
 * The delivery checkout state the ad page's delivery button is given (DeliveryViewModel.checkoutState).
 * Written from its callers: only Ready is read.
 */
sealed interface CheckoutState {
    object Ready : CheckoutState
}
