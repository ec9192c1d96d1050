/*
 * Holds one advert photo's local file, its server upload slot and path, rotation, identifiers,
 * size and upload flags. It can be passed through a Parcel or Java serialization. writeToParcel
 * writes the fields in a fixed order and NewAdvertPhotoCreator reads them back in that same order,
 * so adding or reordering a field means changing both together.
 */
package pl.velvolin.data

import android.os.Parcel
import android.os.Parcelable
import com.syletia.olx.posting.domain.ImageRotation
import java.io.Serializable

/**
 * Photo upload data
 */
data class NewAdvertPhoto(
    private var localPosition: Int = 0,
    var serverSlot: Int = 0,
    val localPath: String,
    var serverPath: String? = null,
    var rotate: ImageRotation = ImageRotation.DEGREES_0,
    var rotateToSent: ImageRotation = ImageRotation.DEGREES_0,
    var riakId: String? = null,
    var adId: String? = null,
    private var categoryId: String? = null,
    var apolloId: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var apolloName: String = "",
    var isSent: Boolean = false,
    var isUploading: Boolean = false,
    var isErrorOccurred: Boolean = false,
) : Parcelable, Serializable {

    /**
     * Read-only alias returning localPath.
     */
    val localFilePath: String get() = localPath

    /**
     * Steps the displayed rotation and the rotation to send in the same call, so the two stay the
     * same number of steps from their starting values.
     */
    fun advanceRotation() {
        rotate = rotate.next()
        rotateToSent = rotateToSent.next()
    }

    /**
     * Read-only alias returning rotateToSent.
     */
    val rotationToSent: ImageRotation get() = rotateToSent

    /**
     * Reads each field in the same order writeToParcel writes it. The !! reads match fields that
     * are written as non-null strings, and rotations are rebuilt from their enum names with
     * valueOf.
     */
    class NewAdvertPhotoCreator : Parcelable.Creator<NewAdvertPhoto> {
        override fun createFromParcel(source: Parcel): NewAdvertPhoto {
            return NewAdvertPhoto(
                localPosition = source.readInt(),
                serverSlot = source.readInt(),
                localPath = source.readString()!!,
                serverPath = source.readString(),
                rotate = ImageRotation.valueOf(source.readString()!!),
                rotateToSent = ImageRotation.valueOf(source.readString()!!),
                riakId = source.readString(),
                adId = source.readString(),
                categoryId = source.readString(),
                apolloId = source.readString()!!,
                width = source.readInt(),
                height = source.readInt(),
                apolloName = source.readString()!!,
                isSent = source.readInt() != 0,
                isUploading = source.readInt() != 0,
                isErrorOccurred = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NewAdvertPhoto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0; the creator turns any non-zero int back into true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(localPosition)
        dest.writeInt(serverSlot)
        dest.writeString(localPath)
        dest.writeString(serverPath)
        dest.writeString(rotate.name)
        dest.writeString(rotateToSent.name)
        dest.writeString(riakId)
        dest.writeString(adId)
        dest.writeString(categoryId)
        dest.writeString(apolloId)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(apolloName)
        dest.writeInt((if (isSent) 1 else 0))
        dest.writeInt((if (isUploading) 1 else 0))
        dest.writeInt((if (isErrorOccurred) 1 else 0))
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NewAdvertPhoto> = NewAdvertPhotoCreator()
    }
}
