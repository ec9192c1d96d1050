package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import pl.velvolin.features.lanvomex.data.uapay.purchase.PayResult

/**
 * A payment session opened with the payment provider for one transaction. The card the buyer
 * pays with and the provider's pay result are filled in as the payment goes on; they stay with
 * this instance and are not parcelled.
 */
@Parcelize
class SessionModel(
    val sessionId: String,
    var transaction: Transaction,
) : Parcelable {

    @IgnoredOnParcel
    private var selectedCard: CardModel? = null

    @IgnoredOnParcel
    private var result: PayResult? = null

    val card: CardModel? get() = selectedCard

    /** The provider's answer to the pay request: the payment id and key later calls need. */
    val payment: PayResult? get() = result

    fun setCard(card: CardModel?) {
        selectedCard = card
    }

    fun setPayResult(result: PayResult?) {
        this.result = result
    }
}
