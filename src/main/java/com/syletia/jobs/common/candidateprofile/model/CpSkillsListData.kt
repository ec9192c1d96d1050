package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

/** The skills list handed to and back from the skills editor (written from its callers, as CpDrivingLicenseListData). */
data class CpSkillsListData(val skills: List<String>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeStringList(skills)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CpSkillsListData> {
        override fun createFromParcel(parcel: Parcel) = CpSkillsListData(parcel.createStringArrayList().orEmpty())

        override fun newArray(size: Int): Array<CpSkillsListData?> = arrayOfNulls(size)
    }
}
