/*
 * Parcels a single nullable text value from a response; writeToParcel and the creator each handle
 * just that one string, so they stay in step as long as no field is added to only one side.
 */
package pl.velvolin.data.net.responses

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class MessageResponseTimeModel(val text: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    class MessageResponseTimeModelCreator : Creator<MessageResponseTimeModel> {
        override fun createFromParcel(parcel: Parcel): MessageResponseTimeModel {
            return MessageResponseTimeModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<MessageResponseTimeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<MessageResponseTimeModel> = MessageResponseTimeModelCreator()
    }
}
