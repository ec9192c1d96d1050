/*
 * A response with no payload that can be serialized and passed through a Parcel. Only a marker int
 * is written, so a parcelled copy comes back as a new EmptyResponse with error reset to null.
 */
package pl.norravia.base.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import pl.norravia.android.net.BaseError

@Serializable
open class EmptyResponse : Parcelable {
    /**
     * Left out of serialization, so error is only ever set locally.
     */
    @Transient
    var error: BaseError? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyResponse> = object : Parcelable.Creator<EmptyResponse> {
            override fun createFromParcel(parcel: Parcel): EmptyResponse {
                parcel.readInt()
                return EmptyResponse()
            }

            override fun newArray(size: Int): Array<EmptyResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
