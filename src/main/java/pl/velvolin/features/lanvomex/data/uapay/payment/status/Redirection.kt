/*
 * Holds a URL with a string map of parameters, parcelled by hand: writeToParcel emits the URL, the
 * entry count, then each key and value, and RedirectionCreator reads them back in that order.
 */
package pl.velvolin.features.lanvomex.data.uapay.payment.status

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.util.LinkedHashMap

@Serializable
class Redirection(
    val url: String,
    val params: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        // The count goes first so the reader knows how many pairs follow; an empty map writes only
        // zero.
        dest.writeInt(params.size)
        for (entry in params.entries) {
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Redirection> = RedirectionCreator()
    }

    class RedirectionCreator : Parcelable.Creator<Redirection> {
        override fun createFromParcel(parcel: Parcel): Redirection = Redirection(
            parcel.readString()!!,
            run {
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written and is sized up
                // front from the count.
                val map = LinkedHashMap<String, String>(size)
                repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
                map
            }
        )

        override fun newArray(size: Int): Array<Redirection?> = arrayOfNulls(size)
    }
}
