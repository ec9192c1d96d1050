/*
 * Models a payment status reply with an optional redirect, confirmation and reason, and maps it to
 * the domain PaymentResult. In the parcel, each optional part is preceded by an int flag, 0 for
 * absent and 1 for present. StatusResponseCreator reads the status string, then each flag and its
 * body, in the same order that writeToParcel writes them.
 */
package pl.velvolin.features.lanvomex.data.uapay.payment.status

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable
import com.norravia.common.network.ErrorModel
import pl.velvolin.features.lanvomex.domain.model.PaymentResult
import pl.velvolin.features.lanvomex.domain.model.enums.PaymentStatus

@Serializable
class StatusResponse(
    val status: String,
    val redirect: Redirection? = null,
    val confirmation: Confirmation? = null,
    val reason: Reason? = null
) : Parcelable {

    /**
     * An ErrorModel with one message is built even without a reason, and then both its code and
     * message are empty strings. The redirect reaches the result only through the confirmation
     * mapping, so with no confirmation it is dropped.
     */
    fun toPaymentResult(): PaymentResult = PaymentResult(
        status = PaymentStatus.fromValue(status),
        confirmation = confirmation?.toModel(redirect),
        error = ErrorModel(
            messages = listOf(
                ErrorModel.ErrorMessage(
                    code = reason?.code ?: "",
                    message = reason?.message ?: ""
                )
            )
        )
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (redirect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            redirect.writeToParcel(parcel, flags)
        }
        if (confirmation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            confirmation.writeToParcel(parcel, flags)
        }
        if (reason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reason.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusResponse> = StatusResponseCreator()
    }

    class StatusResponseCreator : Parcelable.Creator<StatusResponse> {
        /**
         * Each readInt consumes a flag before its body, so a change in write order breaks every
         * later field.
         */
        override fun createFromParcel(parcel: Parcel): StatusResponse = StatusResponse(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Redirection.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<Confirmation>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Reason.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<StatusResponse?> = arrayOfNulls(size)
    }
}
