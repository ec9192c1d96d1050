/*
 * Holds a candidate's name, contact details and optional year of birth, checks them for
 * completeness and validity, and writes them to and reads them from an Android Parcel.
 * Completeness only asks that the four text fields are non-blank. Validity hands each field to
 * InputValidator and treats a null phone or email as valid. The parcel constructor must read the
 * fields in the exact order that writeToParcel writes them.
 */
package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable
import app.profile.support.InputValidator

data class CPBasicInfo(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String?,
    val emailAddress: String?,
    val yearOfBirth: Int? = null
) : Parcelable {
    fun isComplete(): Boolean = !firstName.isBlank() && !lastName.isBlank()
            && !phoneNumber.isNullOrBlank() && !emailAddress.isNullOrBlank()

    /**
     * A null email skips the validator and counts as valid. A non-null one, even a blank one, goes
     * to InputValidator together with the optional flag.
     */
    fun isEmailValid(isEmailOptional: Boolean): Boolean = emailAddress?.let {
        InputValidator.isValidEmail(it, isEmailOptional) } ?: true

    fun getFullName() = "${firstName} ${lastName}"
    fun isFirstNameValid() = InputValidator.isValidText(firstName)

    fun isPhoneValid(isPhoneOptional: Boolean) = phoneNumber?.let {
        InputValidator.isValidPhoneNumber(it, isPhoneOptional)
    } ?: true

    fun isLastNameValid() = InputValidator.isValidText(lastName)
    fun isValid(isPhoneOptional: Boolean, isEmailOptional: Boolean): Boolean {
        return isFirstNameValid() && isLastNameValid() && isPhoneValid(isPhoneOptional) && isEmailValid(isEmailOptional)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        // a leading flag tells whether the year of birth follows
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
        parcel.writeString(emailAddress)
        // Writes a 0 flag alone for null, or 1 and then the year, so 1990 is written as 1, 1990.
        // The parcel constructor reads the flag first.
        if (yearOfBirth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(yearOfBirth)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CPBasicInfo> {
            override fun createFromParcel(parcel: Parcel): CPBasicInfo {
                return CPBasicInfo(parcel)
            }

            override fun newArray(size: Int): Array<CPBasicInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Has blank names and null contacts, so isComplete returns false for it.
         */
        fun empty() = CPBasicInfo("", "", null, null)
    }
}
