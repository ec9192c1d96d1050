package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One language of the candidate profile with how well it is spoken (written from its callers:
 * CandidateProfileDtoMapper builds it from a [LanguageData] and a [LanguagesProficiencyData],
 * CandidateProfileDomainMapper reads both back, the languages card shows their labels and adds a new
 * one from [empty]). Parcelled as the language, then the proficiency.
 */
data class CpLanguageData(
    val language: LanguageData,
    val proficiency: LanguagesProficiencyData
) : Parcelable {
    constructor(parcel: Parcel) : this(
        LanguageData.CREATOR.createFromParcel(parcel),
        LanguagesProficiencyData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        language.writeToParcel(parcel, flags)
        proficiency.writeToParcel(parcel, flags)
    }

    /** Whether this entry differs from [initial] (the language editor's save and bottom bar). */
    fun hasChanges(initial: CpLanguageData) = this != initial

    override fun describeContents(): Int = 0

    companion object {
        /** No language chosen yet, at the starting proficiency. */
        fun empty() = CpLanguageData(LanguageData.empty(), LanguagesProficiencyData.createDefault())

        @JvmField
        val CREATOR = object : Parcelable.Creator<CpLanguageData> {
            override fun createFromParcel(parcel: Parcel) = CpLanguageData(parcel)

            override fun newArray(size: Int): Array<CpLanguageData?> = arrayOfNulls(size)
        }
    }
}
