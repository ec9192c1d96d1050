package com.syletia.posting.models

import android.os.Parcel
import android.os.Parcelable

/*
 * One parameter of a catalogue suggestion (SuggestionField), written from its callers: the posting
 * key and its raw values (AddingMapper), the form field's label and the value as the field shows
 * it (CatalogsViewModel.applySuggestionParams), read by the suggestions screen.
 */
class SuggestionParam(
    val key: String,
    val values: HashMap<String, String>,
) : Parcelable {
    var label: String? = null
    var displayValue: String? = null

    /** The value as the form shows it. */
    val value: String? get() = displayValue

    /** The raw values, by their keys. */
    val labels: Map<String, String> get() = values

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(values.size)
        values.forEach { (k, v) ->
            dest.writeString(k)
            dest.writeString(v)
        }
        dest.writeString(label)
        dest.writeString(displayValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestionParam> =
            object : Parcelable.Creator<SuggestionParam> {
                override fun createFromParcel(parcel: Parcel): SuggestionParam {
                    val key = parcel.readString()!!
                    val values = HashMap<String, String>()
                    repeat(parcel.readInt()) { values[parcel.readString()!!] = parcel.readString()!! }
                    return SuggestionParam(key, values).apply {
                        label = parcel.readString()
                        displayValue = parcel.readString()
                    }
                }

                override fun newArray(size: Int): Array<SuggestionParam?> = arrayOfNulls(size)
            }
    }
}
