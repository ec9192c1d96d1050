/*
 * Wraps a single AcceptanceInfo.Status so it can pass through kotlinx serialization, using
 * AcceptanceInfoStatusSerializer for the status, and through Android Parcels. In a Parcel the
 * status is stored as its enum name, and the CREATOR rebuilds it from that name. Equality and
 * hashing depend only on the status.
 */
package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class AcceptanceInfoPrediction(
    @Serializable(with = AcceptanceInfoStatusSerializer::class) val status: AcceptanceInfo.Status
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = AcceptanceInfoPredictionCreator()
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcceptanceInfoPrediction) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "AcceptanceInfoPrediction(status=$status)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant name is written rather than its ordinal, so reading and writing depend on
        // the enum names matching.
        dest.writeString(status.name)
    }

    class AcceptanceInfoPredictionCreator : Parcelable.Creator<AcceptanceInfoPrediction> {
        override fun createFromParcel(parcel: Parcel): AcceptanceInfoPrediction {
            // A null string fails the !! check, and a name with no matching constant makes valueOf
            // throw.
            return AcceptanceInfoPrediction(AcceptanceInfo.Status.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<AcceptanceInfoPrediction?> {
            return arrayOfNulls(size)
        }
    }
}
