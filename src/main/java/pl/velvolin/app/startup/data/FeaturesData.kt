/*
 * Parcelable feature entry whose optional options map is written and read by hand in matching
 * order.
 */
package pl.velvolin.app.startup.data

import android.os.Parcel
import android.os.Parcelable

class FeaturesData(
        val name: String,
        val options: Map<String, String>?

) :Parcelable {

    companion object {
        @JvmField
        val CREATOR = FeaturesDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A 0/1 marker tells the reader whether a map follows, which keeps null distinct from an
        // empty map; {a=b} is written as name, 1, 1, a, b.
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(options.size)
            options.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    class FeaturesDataCreator : Parcelable.Creator<FeaturesData> {
        override fun createFromParcel(source: Parcel): FeaturesData {
            val name = source.readString()!!
            val options = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                (0 until size).map {
                    source.readString()!! to source.readString()!!
                }.toMap()
            }
            return FeaturesData(name, options)
        }

        override fun newArray(size: Int) = arrayOfNulls<FeaturesData>(size)

    }
}
