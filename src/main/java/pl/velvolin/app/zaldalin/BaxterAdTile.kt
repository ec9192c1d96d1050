/*
 * Carries an ad slot's page name, container names and header flag as a parcelable list item.
 * writeToParcel and CREATOR keep the field order page, containers, header flag, with the flag
 * stored as 1 or 0.
 */
package pl.velvolin.app.zaldalin

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.AdListItem

class BaxterAdTile(
    val page: String,
    val containers: List<String>,
    val headerTile: Boolean = false
) : AdListItem() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(page)
        dest.writeStringList(containers)
        dest.writeInt(if (headerTile) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaxterAdTile> = object : Parcelable.Creator<BaxterAdTile> {
            // Reads fields in the order they were written; a null page or list makes the !! throw,
            // and any nonzero int counts as a header.
            override fun createFromParcel(parcel: Parcel) = BaxterAdTile(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<BaxterAdTile?> = arrayOfNulls(size)
        }
    }

}
