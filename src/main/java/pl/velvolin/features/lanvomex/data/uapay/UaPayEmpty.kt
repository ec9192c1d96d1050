/*
 * Payload-free Parcelable whose parcel form is a single int marker, written and consumed
 * symmetrically.
 */
package pl.velvolin.features.lanvomex.data.uapay

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class UaPayEmpty() : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker gives the parcel one value, and createFromParcel must read it back to keep
        // later reads aligned.
        dest.writeInt(1)
    }

    class UaPayEmptyCreator : Parcelable.Creator<UaPayEmpty> {
        override fun createFromParcel(parcel: Parcel): UaPayEmpty {
            // The marker is consumed only to advance the parcel, and its value is ignored.
            parcel.readInt()
            return UaPayEmpty()
        }

        override fun newArray(size: Int): Array<UaPayEmpty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UaPayEmpty> = UaPayEmptyCreator()
    }
}
