/*
 * Parcelable pair of an image id and a file path, used to pass gallery photos between Android
 * components.
 */
package pl.velvolin.data

import android.os.Parcel
import android.os.Parcelable

data class GalleryPhoto(
    var imageId: Long,
    var path: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryPhoto) return false

        // Equality and hashCode both use imageId and path, so photos that compare equal always
        // hash the same.
        if (imageId != other.imageId) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageId.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Write order must match createFromParcel, which reads the long first and then the
            // string.
            writeLong(imageId)
            writeString(path)
        }
    }

    companion object {
        @JvmField
        val CREATOR = GalleryPhotoCreator()
    }

    class GalleryPhotoCreator : Parcelable.Creator<GalleryPhoto> {
        override fun createFromParcel(parcel: Parcel): GalleryPhoto {
            return GalleryPhoto(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GalleryPhoto?> = arrayOfNulls(size)
    }
}
