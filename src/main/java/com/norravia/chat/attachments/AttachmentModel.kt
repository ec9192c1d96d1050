/*
 * Describes a chat attachment by its Uri and status flags, and turns it into an upload payload.
 * loadContent reads the MIME type, display name and bytes through the content resolver and returns
 * an updated copy with them. The Parcel constructor, writeToParcel and CREATOR let the model
 * travel in intents, so the constructor must read fields in the same order writeToParcel writes
 * them.
 */
package com.norravia.chat.attachments

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.norravia.chat.utils.ChatFileHelper
import com.norravia.chat.utils.UriQueryParser

data class AttachmentModel(
    val uri: Uri,
    val imagePath: String? = null,
    val loading: Boolean = true,
    val error: Boolean = false,
    val apolloId: String? = null,
    val filename: String? = null,
    val isImage: Boolean = false,
) : Parcelable {
    /**
     * Works on a copy, so this instance keeps its old filename and isImage; only the returned
     * payload holds the updated model.
     */
    internal fun loadContent(context: Context): AttachmentPayload {
        val contentType = ChatFileHelper.resolveMimeType(context, uri)
        val filename = with(UriQueryParser) { uri.getDisplayName(context.contentResolver) }
        val newModel = copy(
            filename = filename,
            isImage = ChatFileHelper.isImageMimeType(contentType),
        )
        // Only opening the stream is guarded; a failure there yields an empty payload.
        val stream = runCatching { context.contentResolver.openInputStream(uri) }.getOrNull()
        // use closes the stream after reading, but errors thrown while reading are not caught
        // here.
        val bytes = stream?.use { it.readBytes() } ?: ByteArray(0)

        return AttachmentPayload(
            attachmentModel = newModel,
            data = bytes,
            fileName = contentType
        )
    }

    /**
     * The !! makes a parcel without a Uri fail here; Booleans come back from ints, any nonzero
     * value meaning true.
     */
    constructor(parcel: Parcel) : this(
        uri = parcel.readParcelable(AttachmentModel::class.java.classLoader)!!,
        imagePath = parcel.readString(),
        loading = parcel.readInt() != 0,
        error = parcel.readInt() != 0,
        apolloId = parcel.readString(),
        filename = parcel.readString(),
        isImage = parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(imagePath)
        parcel.writeInt(if (loading) 1 else 0)
        parcel.writeInt(if (error) 1 else 0)
        parcel.writeString(apolloId)
        parcel.writeString(filename)
        parcel.writeInt(if (isImage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachmentModel> {
        override fun createFromParcel(parcel: Parcel): AttachmentModel {
            return AttachmentModel(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
