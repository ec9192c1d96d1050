package pl.velvolin.fragments.dialogs.verification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why the phone is being verified: [None] is the plain account verification; [Buyer] and
 * [Seller] change the phone number used for delivery (the seller's also covers card payouts).
 */
@Parcelize
enum class ChangeDeliveryPhoneFlow : Parcelable {
    None,
    Buyer,
    Seller
}
