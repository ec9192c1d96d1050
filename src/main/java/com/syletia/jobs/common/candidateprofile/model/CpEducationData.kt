package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One school of the candidate profile (written from its callers: CandidateProfileDtoMapper builds it
 * from the parsed CV with its year range label [formattedDetails], CandidateProfileDomainMapper sends
 * it back, CpEducationCard shows it and adds a new one from [empty]). Parcelled field by field in
 * declaration order, as CandidateProfileData parcels it.
 */
data class CpEducationData(
    val name: String,
    val specialty: String?,
    val startYear: Int,
    val endYear: Int?,
    val ongoing: Boolean,
    val formattedDetails: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readInt() == 1,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(specialty)
        parcel.writeInt(startYear)
        parcel.writeValue(endYear)
        parcel.writeInt(if (ongoing) 1 else 0)
        parcel.writeString(formattedDetails)
    }

    /*
     * The education editor's checks (written from EditEducationDetails and EditEducationMainView): first, the start is
     * not after the end (date_of_start_earlier_that_end); second, the school name (cp_profile_education_school_error);
     * third, an end year unless ongoing (cp_profile_education_wrong_end_year); fourth, a start year.
     */
    fun isFirstFieldValid() = ongoing || endYear == null || startYear <= endYear
    fun isSecondFieldValid() = name.isNotBlank()
    fun isThirdFieldValid() = ongoing || endYear != null
    fun isFourthFieldValid() = startYear > 0
    fun isValid() = isFirstFieldValid() && isSecondFieldValid() && isThirdFieldValid() && isFourthFieldValid()

    override fun describeContents(): Int = 0

    companion object {
        /** A new, not yet filled school (the card's add button opens the editor with it). */
        fun empty() = CpEducationData("", null, 0, null, false, "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<CpEducationData> {
            override fun createFromParcel(parcel: Parcel) = CpEducationData(parcel)

            override fun newArray(size: Int): Array<CpEducationData?> = arrayOfNulls(size)
        }
    }
}
