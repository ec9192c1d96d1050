package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A language with its label (written from its callers: CandidateProfileDtoMapper and
 * ProfileLabelFormatter pair a [Languages] entry with its formatted label; the languages card shows
 * the label). Named like its neighbour LanguagesProficiencyData (proficiency, proficiencyText). An
 * empty one (no language chosen yet, ProfileLabelFormatter's isEmpty) has no entry. The language
 * travels as its enum name.
 */
data class LanguageData(
    val language: Languages?,
    val languageText: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()?.let { enumValueOf<Languages>(it) },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language?.name)
        parcel.writeString(languageText)
    }

    /** No language chosen (the language editor's required-field check). */
    fun isLanguageEmpty() = language == null

    override fun describeContents(): Int = 0

    companion object {
        fun empty() = LanguageData(null, "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<LanguageData> {
            override fun createFromParcel(parcel: Parcel) = LanguageData(parcel)

            override fun newArray(size: Int): Array<LanguageData?> = arrayOfNulls(size)
        }
    }
}
