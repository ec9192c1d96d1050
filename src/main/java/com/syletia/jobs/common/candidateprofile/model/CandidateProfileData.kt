/*
 * Gathers a candidate's basic info, education, experience, driving licenses, languages, skills and
 * hobby into one Parcelable, with helpers that tell which optional sections hold entries. Nested
 * items are written through their own writeToParcel and read back through their CREATORs. The read
 * order in the parcel constructor must therefore match writeToParcel exactly. Each nullable list
 * except skills starts with a 0/1 presence flag followed by a count, so null and empty lists stay
 * distinct.
 */
package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

data class CandidateProfileData(
    val basicInfo: CPBasicInfo,
    val educationList: List<CpEducationData>,
    val experienceList: List<CpExperienceData>?,
    val drivingLicenseList: List<CpDrivingLicenseData>?,
    val languagesList: List<CpLanguageData>?,
    val skillsList: List<String>?,
    val hobby: String?
) : Parcelable {
    /**
     * True when at least one of driving licenses, languages or skills is non-null and non-empty.
     * Experience and hobby are not counted.
     */
    val hasAdditionalInfo = !(drivingLicenseList.isNullOrEmpty() && languagesList.isNullOrEmpty() && skillsList.isNullOrEmpty())

    /**
     * True only if licenses are non-empty and languages or skills also has an entry. For example,
     * one license with an empty languages list and null skills gives false.
     */
    fun hasDrivingLicenseAndOther(): Boolean {
        drivingLicenseList?.let { licenseList ->
            return licenseList.isNotEmpty() && (languagesList?.isNotEmpty() == true || skillsList?.isNotEmpty() == true)
        } ?: return false
    }

    /**
     * Same rule, with skills as the required section and languages or driving licenses as the
     * other.
     */
    fun hasSkillsAndOther(): Boolean {
        skillsList?.let { skillsList ->
            return skillsList.isNotEmpty() && (languagesList?.isNotEmpty() == true || drivingLicenseList?.isNotEmpty() == true)
        } ?: return false
    }

    constructor(parcel: Parcel) : this(
        basicInfo = CPBasicInfo.CREATOR.createFromParcel(parcel),
        educationList = ArrayList<CpEducationData>().apply {
            val eduSize = parcel.readInt()
            repeat(eduSize) {
                add(CpEducationData.CREATOR.createFromParcel(parcel))
            }
        },
        experienceList = if (parcel.readInt() == 0) null else {
            ArrayList<CpExperienceData>().apply {
                val expSize = parcel.readInt()
                repeat(expSize) {
                    add(CpExperienceData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        drivingLicenseList = if (parcel.readInt() == 0) null else {
            ArrayList<CpDrivingLicenseData>().apply {
                val dlSize = parcel.readInt()
                repeat(dlSize) {
                    add(CpDrivingLicenseData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        languagesList = if (parcel.readInt() == 0) null else {
            ArrayList<CpLanguageData>().apply {
                val langSize = parcel.readInt()
                repeat(langSize) {
                    add(CpLanguageData.CREATOR.createFromParcel(parcel))
                }
            }
        },
        skillsList = parcel.createStringArrayList(),
        hobby = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        basicInfo.writeToParcel(parcel, flags)
        parcel.writeInt(educationList.size)
        educationList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Writes 1, the size and each item, or just 0 when the list is null. Licenses and
        // languages below use the same layout.
        experienceList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { itSkill ->
                itSkill.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        drivingLicenseList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { dl ->
                dl.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        languagesList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { itLang ->
                itLang.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeStringList(skillsList)
        parcel.writeString(hobby)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CandidateProfileData> {
            override fun createFromParcel(parcel: Parcel): CandidateProfileData {
                return CandidateProfileData(parcel)
            }

            override fun newArray(size: Int): Array<CandidateProfileData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
