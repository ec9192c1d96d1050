/*
 * Carries an ad's id, title and optional photo, with the photo decoded through
 * EmptyAsNullStringSerializer. For Parcels the three strings are written and read back in the same
 * order.
 */
package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.serialization.EmptyAsNullStringSerializer

@Serializable
class Ad(
    val id: String,
    val title: String,
    @Serializable(with = EmptyAsNullStringSerializer::class) val photo: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(photo)
    }

    companion object {
        @JvmField
        val CREATOR = AdCreator()
    }

    class AdCreator : Parcelable.Creator<Ad> {
        override fun createFromParcel(parcel: Parcel): Ad {
            // id and title are never written as null, so !! holds for parcels from writeToParcel,
            // and photo stays nullable.
            return Ad(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Ad?> {
            return arrayOfNulls(size)
        }
    }
}
