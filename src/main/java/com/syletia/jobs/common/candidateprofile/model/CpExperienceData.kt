package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One job of the candidate profile (written from its callers: CandidateProfileDtoMapper builds it from
 * the parsed CV with its date range label [formattedDetails], CandidateProfileDomainMapper sends it
 * back, CpExperienceCard shows it and adds a new one from [empty]). Parcelled field by field in
 * declaration order, as CandidateProfileData parcels it.
 */
data class CpExperienceData(
    val jobTitle: String,
    val employerName: String?,
    val description: String?,
    val startYear: Int,
    val startMonth: Int,
    val endYear: Int?,
    val endMonth: Int?,
    val ongoing: Boolean,
    val formattedDetails: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readInt() == 1,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobTitle)
        parcel.writeString(employerName)
        parcel.writeString(description)
        parcel.writeInt(startYear)
        parcel.writeInt(startMonth)
        parcel.writeValue(endYear)
        parcel.writeValue(endMonth)
        parcel.writeInt(if (ongoing) 1 else 0)
        parcel.writeString(formattedDetails)
    }

    /* The experience editor's checks (written from EditExperienceDetails and EditExperienceActivity, their callers). */
    fun hasInvalidStartYear() = startYear <= 0 || (!ongoing && endYear != null && startYear > endYear)
    fun isStartMonthValid() = startMonth in 1..12
    fun isEndYearValid() = ongoing || (endYear != null && endYear >= startYear)
    fun isEndMonthValid() = ongoing || (endMonth != null && (endYear != startYear || endMonth >= startMonth))
    fun isCurrentJobValid() = ongoing || endYear != null
    fun isCompanyNameValid() = !employerName.isNullOrBlank()
    fun isValid() = jobTitle.isNotBlank() && isCompanyNameValid() && !hasInvalidStartYear() && isStartMonthValid() &&
        isEndYearValid() && isEndMonthValid()

    override fun describeContents(): Int = 0

    companion object {
        /** A new, not yet filled job (the card's add button opens the editor with it). */
        fun empty() = CpExperienceData("", null, null, 0, 0, null, null, false, "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<CpExperienceData> {
            override fun createFromParcel(parcel: Parcel) = CpExperienceData(parcel)

            override fun newArray(size: Int): Array<CpExperienceData?> = arrayOfNulls(size)
        }
    }
}
