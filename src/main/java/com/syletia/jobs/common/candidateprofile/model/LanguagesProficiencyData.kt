/*
 * Holds a language proficiency level with its free text and carries both through Android parcels;
 * createDefault gives BEGINNER with empty text, and the creator reads the two strings back in the
 * order writeToParcel writes them.
 */
package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

data class LanguagesProficiencyData(
    val proficiency: LanguagesProficiency,
    val proficiencyText: String
) : Parcelable {
    fun isProficiencyTextEmpty() = proficiencyText.isEmpty()

    companion object {
        fun createDefault() = LanguagesProficiencyData(
            LanguagesProficiency.BEGINNER,
            ""
        )

        @JvmField
        val CREATOR: Parcelable.Creator<LanguagesProficiencyData> = ProficiencyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(proficiency.name)
        dest.writeString(proficiencyText)
    }

    class ProficiencyCreator : Parcelable.Creator<LanguagesProficiencyData> {
        override fun createFromParcel(source: Parcel): LanguagesProficiencyData {
            return LanguagesProficiencyData(
                LanguagesProficiency.valueOf(source.readString()!!),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LanguagesProficiencyData?> {
            return arrayOfNulls(size)
        }
    }

}
