/*
 * Carries an ad from the API with its error text and listing metadata, parcelable so it can pass
 * between Android components; writeToParcel and AdModelCreator must write and read ad, error and
 * metadata in the same order.
 */
package pl.velvolin.data.net.responses.openapi

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.AdListMetadataModel

class AdModel(
  val ad: Ad?,
  val error: String?,
  var metadata: AdListMetadataModel?
) : Parcelable {

  /**
   * False whenever an error is set, even if an ad came with it.
   */
  val isValid: Boolean
    get() = hasNoError() && ad != null

  fun hasNoError(): Boolean = null == error

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(ad, flags)
    parcel.writeString(error)
    parcel.writeParcelable(metadata, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AdModel> = AdModel.AdModelCreator()
  }

  class AdModelCreator : Parcelable.Creator<AdModel> {
    override fun createFromParcel(parcel: Parcel) = AdModel(
      parcel.readParcelable(AdModel::class.java.classLoader),
      parcel.readString(),
      parcel.readParcelable(AdModel::class.java.classLoader)
    )

    override fun newArray(size: Int) = arrayOfNulls<AdModel?>(size)
  }
}
