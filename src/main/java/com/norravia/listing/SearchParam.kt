/*
 * Holds one search filter: a name, optional labels and a map of values, and renders those values
 * as semicolon-joined text. Range filters are recognised by the keys "name:from" and "name:to",
 * and any other map is flattened value by value. writeToParcel and CREATOR handle the four fields
 * in the same order, with the map sent as a serialized HashMap.
 */
package com.norravia.listing

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.HashMap

class SearchParam<T : Serializable>(
    val label: String?,
    val name: String,
    val value: Map<String, Serializable>,
    val valueLabel: String?
) : Parcelable {
    fun buildValueText(): String? {
        val sb = StringBuilder()
        // A range always renders as "from;to" with a missing side left empty, so only price:to =
        // 500 gives ";500". Other keys in the map are ignored here.
        if (hasRange()) {
            if (value.containsKey("$name:from")) {
                sb.append(value["$name:from"])
            } else {
                sb.append("")
            }
            sb.append(";")
            if (value.containsKey("$name:to")) {
                sb.append(value["$name:to"])
            } else {
                sb.append("")
            }
        } else {
            // Values come out in the map's iteration order. List entries are expanded, so [a, b]
            // followed by c gives "a;b;c".
            for (ob in value.values) {
                if (ob is java.util.ArrayList<*>) {
                    for (strVal in ob) {
                        if (sb.isNotEmpty()) {
                            sb.append(";")
                        }
                        sb.append(strVal.toString())
                    }
                } else {
                    if (sb.isNotEmpty()) {
                        sb.append(";")
                    }
                    sb.append(ob.toString())
                }
            }
        }
        // Only a map with no values leaves the builder empty, which gives null.
        if (sb.isNotEmpty()) {
            return sb.toString()
        }
        return null
    }

    fun hasRange(): Boolean {
        return value.containsKey("$name:from") || value.containsKey("$name:to")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(label)
        writeString(name)
        // The values are copied into a HashMap so that writeSerializable receives a Serializable
        // object whatever Map type value is.
        writeSerializable(HashMap(value))
        writeString(valueLabel)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchParam<*>> =
            object : Parcelable.Creator<SearchParam<*>> {
                override fun createFromParcel(source: Parcel): SearchParam<*> =
                    with(source) {
                        // Fields are read back in the order they were written. A missing name or
                        // map throws from requireNotNull.
                        SearchParam<Serializable>(
                            readString(),
                            requireNotNull(readString()),
                            requireNotNull(readSerializable()) as Map<String, Serializable>,
                            readString()
                        )
                    }

                override fun newArray(size: Int): Array<SearchParam<*>?> =
                    arrayOfNulls(size)
            }
    }
}
