/*
 * Parcelable wrapper around a targeting map written with Java serialization, so every value placed
 * in the map must be Serializable for writeToParcel to succeed.
 */
package pl.velvolin.app.startup.data

import android.os.Parcel
import android.os.Parcelable

class UserData(
        val targeting: HashMap<String, Any> = hashMapOf()
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(parcel.readSerializable() as? HashMap<String, Any> ?: hashMapOf())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(targeting)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData = UserData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UserData>(size)
    }
}
