/*
 * Holds a business account's company, address, contact and branding details as non-null strings,
 * plus a business-page flag, and lets them pass between Android components as a Parcelable.
 * writeToParcel writes the twelve strings and then the flag. BusinessDataCreator reads them back
 * in exactly that order, so adding or moving a field means changing both.
 */
package pl.velvolin.data.openapi

import android.os.Parcel
import android.os.Parcelable

data class BusinessData(
    val companyName: String,
    val description: String,
    val addressStreet: String,
    val addressNumber: String,
    val addressPostcode: String,
    val addressCity: String,
    val phone1: String,
    val phone2: String,
    val phone3: String,
    val externalWWW: String,
    val logo: String,
    val bannerMobile: String,
    private val businessPage: Boolean
) : Parcelable {
  /**
   * The flag is private in the constructor, so callers read it through this getter.
   */
  fun isBusinessPage(): Boolean = businessPage

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(this.companyName)
    parcel.writeString(this.description)
    parcel.writeString(this.addressStreet)
    parcel.writeString(this.addressNumber)
    parcel.writeString(this.addressPostcode)
    parcel.writeString(this.addressCity)
    parcel.writeString(this.phone1)
    parcel.writeString(this.phone2)
    parcel.writeString(this.phone3)
    parcel.writeString(this.externalWWW)
    parcel.writeString(this.logo)
    parcel.writeString(this.bannerMobile)
    // The flag is stored as an int, 1 for true and 0 for false; the creator treats any nonzero
    // value as true.
    parcel.writeInt(if (businessPage) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BusinessData> = BusinessData.BusinessDataCreator()
  }

  class BusinessDataCreator : Parcelable.Creator<BusinessData> {
    override fun createFromParcel(parcel: Parcel) = BusinessData(
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readInt() != 0
    )

    override fun newArray(size: Int) = arrayOfNulls<BusinessData?>(size)
  }
}
