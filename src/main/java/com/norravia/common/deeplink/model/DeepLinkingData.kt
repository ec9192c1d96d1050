/*
 * Holds a set of optional strings plus optional search parameters and lets Android carry them
 * between components as a Parcelable. writeToParcel writes the values in a fixed sequence, and
 * DeepLinkingDataCreator reads them back in that same sequence, so the two lists must always
 * change together. The search parameters travel behind an int flag, with their own parcel format
 * nested between the strings.
 */
package com.norravia.common.deeplink.model

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkingData(
    val title: String?,
    val type: String?,
    val orderId: String?,
    val urlData: String?,
    val adId: String?,
    val userId: String?,
    val category: String?,
    val params: DeepLinkingSearchParameters?,
    val locationLabel: String?,
    val conversationId: String?,
    val sellerId: String?,
    val transactionId: String?,
    val applicationId: String?,
    val tosAccepted: String?,
    val sirenId: String?,
    val hash: String?,
    val uuid: String?,
    val ratingUUID: String?
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's parcel framework looks up to
         * rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkingData> = DeepLinkingDataCreator()
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(type)
            writeString(orderId)
            writeString(urlData)
            writeString(adId)
            writeString(userId)
            writeString(category)
            // Presence flag for the optional search parameters
            if (params == null) {
                writeInt(0)
            } else {
                // Here 1 marks presence, and params writes its own fields right after it, so the
                // reader must hand the parcel to DeepLinkingSearchParameters.CREATOR at this exact
                // point.
                writeInt(1)
                params.writeToParcel(dest, flags)
            }
            writeString(locationLabel)
            writeString(conversationId)
            writeString(sellerId)
            writeString(transactionId)
            writeString(applicationId)
            writeString(tosAccepted)
            writeString(sirenId)
            writeString(hash)
            writeString(uuid)
            writeString(ratingUUID)
        }
    }

    class DeepLinkingDataCreator : Parcelable.Creator<DeepLinkingData> {
        override fun createFromParcel(parcel: Parcel): DeepLinkingData {
            return with(parcel) {
                // Kotlin evaluates named arguments in the order they are written, so this argument
                // order must mirror the write order above.
                DeepLinkingData(
                    title = readString(),
                    type = readString(),
                    orderId = readString(),
                    urlData = readString(),
                    adId = readString(),
                    userId = readString(),
                    category = readString(),
                    params = if (readInt() == 0) null else DeepLinkingSearchParameters.CREATOR.createFromParcel(this),
                    locationLabel = readString(),
                    conversationId = readString(),
                    sellerId = readString(),
                    transactionId = readString(),
                    applicationId = readString(),
                    tosAccepted = readString(),
                    sirenId = readString(),
                    hash = readString(),
                    uuid = readString(),
                    ratingUUID = readString()
                )
            }
        }

        /**
         * Every slot starts as null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<DeepLinkingData?> {
            return arrayOfNulls(size)
        }
    }
}
