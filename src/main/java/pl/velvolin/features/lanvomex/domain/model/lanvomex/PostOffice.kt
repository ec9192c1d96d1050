package pl.velvolin.features.lanvomex.domain.model.lanvomex

import android.os.Parcel
import android.os.Parcelable

data class PostOffice(
    val id: String,
    val name: String = "",
    val number: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the reads in createFromParcel.
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(number)
    }

    companion object CREATOR : Parcelable.Creator<PostOffice> {
        override fun createFromParcel(parcel: Parcel): PostOffice {
            // Restores id, name and number in write order; the defaults apply only in code, not
            // when unparcelling.
            return PostOffice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PostOffice?> {
            return arrayOfNulls(size)
        }
    }
}
