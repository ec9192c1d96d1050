package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * How often a seller accepts delivery orders: the server's verdict on the seller's acceptance
 * rate, with the counts the acceptance-rate screen breaks it into. The parcel holds the status by
 * enum name, then the counts.
 */
@Serializable
data class AcceptanceInfo(
    @Serializable(with = AcceptanceInfoStatusSerializer::class) val status: Status,
    val rejectionCount: Int = 0,
    val purchaseCount: Int = 0,
) : Parcelable {

    /** [iconResId]: the mark shown beside the other party's acceptance rate. */
    enum class Status(val iconResId: Int?, val textResId: Int? = null) {
        GOOD(com.fixeads.olxportugal.R.drawable.olx_ic_success),
        BAD(com.fixeads.olxportugal.R.drawable.olx_ic_warning),
        NOT_READY(null, com.fixeads.olxportugal.R.string.delivery_ua_accept_rate_not_ready_status),
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
        dest.writeInt(rejectionCount)
        dest.writeInt(purchaseCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AcceptanceInfo> {
            override fun createFromParcel(parcel: Parcel) = AcceptanceInfo(Status.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<AcceptanceInfo?> = arrayOfNulls(size)
        }
    }
}
