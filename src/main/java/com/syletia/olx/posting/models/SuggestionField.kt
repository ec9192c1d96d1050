/*
 * Parcelable data class for a suggestion with an id, a model and an optional list of
 * SuggestionParam. A parcel holds the two strings, then a presence flag and, when the list exists,
 * its size followed by each parameter.
 */
package com.syletia.olx.posting.models

import android.os.Parcel
import android.os.Parcelable
import com.syletia.posting.models.SuggestionParam

data class SuggestionField(
    val id: String,
    val model: String,
    val parameters: List<SuggestionParam>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(model)
        // Flag 0 marks a null list so it reads back as null; an empty list writes 1 and a size of
        // 0 and reads back empty.
        if (parameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parameters.size)
            parameters.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestionField> =
            object : Parcelable.Creator<SuggestionField> {
                override fun createFromParcel(parcel: Parcel): SuggestionField {
                    // The non-null assertion throws if the parcel holds a null string here;
                    // writeToParcel writes non-null id and model.
                    val id = parcel.readString()!!
                    val model = parcel.readString()!!
                    val parameters =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val params = parcel.readInt()
                            val list = ArrayList<SuggestionParam>(params)
                            repeat(params) {
                                // Relies on SuggestionParam's CREATOR reading exactly what its
                                // writeToParcel wrote, or later entries misalign.
                                list.add(SuggestionParam.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    return SuggestionField(id, model, parameters)
                }

                override fun newArray(size: Int): Array<SuggestionField?> = arrayOfNulls(size)
            }
    }
}
