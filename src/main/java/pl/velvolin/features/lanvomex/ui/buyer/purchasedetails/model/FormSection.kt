package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model

/** The parts of the purchase form the screen can scroll to when one of them needs attention. */
enum class FormSection {
    SHIPPING_METHOD,
    PICKUP_POINT,
    CONTACT_DETAILS,
}
