package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * How often a seller accepts delivery orders: the server's verdict on the seller's acceptance
 * rate. The parcel holds the status by enum name.
 */
@Serializable
data class AcceptanceInfo(
    @Serializable(with = AcceptanceInfoStatusSerializer::class) val status: Status,
) : Parcelable {

    /** [iconResId]: the mark shown beside the other party's acceptance rate. */
    enum class Status(val iconResId: Int?) {
        GOOD(com.fixeads.olxportugal.R.drawable.olx_ic_success),
        BAD(com.fixeads.olxportugal.R.drawable.olx_ic_warning),
        NOT_READY(null),
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AcceptanceInfo> {
            override fun createFromParcel(parcel: Parcel) = AcceptanceInfo(Status.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<AcceptanceInfo?> = arrayOfNulls(size)
        }
    }
}
