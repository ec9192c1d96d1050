/*
 * Parcelable container for startup configuration that writes its nested data by hand.
 * writeToParcel and ConfigurationDataCreator.createFromParcel must handle fields in exactly the
 * same order, because a Parcel carries no field names. Changing one side without the other shifts
 * every later read.
 */
package pl.velvolin.app.startup.data

import android.os.Parcel
import android.os.Parcelable

class ConfigurationData(
        val versionsData: VersionsData,
        val features: List<FeaturesData>,
        val authorizationTypesData: List<String>?,
        val user: UserData,
        val appUpdateAvailable: String?,
        val isDataValid: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ConfigurationDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        versionsData.writeToParcel(dest, flags)
        // The count prefix tells the reader how many FeaturesData blocks follow; for two features
        // the parcel holds 2 and then two blocks.
        dest.writeInt(features.size)
        for (f in features) {
            f.writeToParcel(dest, flags)
        }
        dest.writeStringList(authorizationTypesData)
        dest.writeParcelable(user, flags)
        dest.writeString(appUpdateAvailable)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isDataValid) 1 else 0)
    }

    class ConfigurationDataCreator : Parcelable.Creator<ConfigurationData> {
        override fun createFromParcel(source: Parcel): ConfigurationData {
            val versionsData = VersionsData.CREATOR.createFromParcel(source)
            val featuresSize = source.readInt()
            val features = (0 until featuresSize).map {
                FeaturesData.CREATOR.createFromParcel(source)
            }
            val authorizationTypesData = source.createStringArrayList()
            val user = source.readParcelable<UserData>(ConfigurationData::class.java.classLoader)!!
            val appUpdateAvailable = source.readString()
            val isDataValid = source.readInt() != 0

            return ConfigurationData(
                    versionsData,
                    features,
                    authorizationTypesData,
                    user,
                    appUpdateAvailable,
                    isDataValid)

        }

        override fun newArray(size: Int) = arrayOfNulls<ConfigurationData>(size)
    }
}
