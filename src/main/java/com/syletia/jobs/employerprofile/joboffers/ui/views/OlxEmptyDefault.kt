/*
 * Describes a default empty-search state with an icon, title, message and optional button that
 * satisfies OlxInfoState and can be written to and read from a Parcel. Each of the four nullable
 * resource ids is written as a 0/1 presence flag followed by the value, and the callback is
 * written last. The private parcel constructor reads the fields back in the same order, so
 * writeToParcel and that constructor must always change together.
 */
package com.syletia.jobs.employerprofile.joboffers.ui.views

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norravia.ui.view.OlxInfoState
import app.drawable.DrawableIds
import resources.StringResources
import java.io.Serializable

data class OlxEmptyDefault(
    @DrawableRes val iconResource: Int? = DrawableIds.olx_ic_search_sad_2,
    @StringRes override val title: Int? = StringResources.ep_search_empty_title,
    @StringRes override val description: Int? = StringResources.ep_search_empty_message,
    @StringRes val buttonText: Int? = null,
    val onButtonClick: (() -> Unit)? = null
) : OlxInfoState, Parcelable {
    // OlxInfoState names these image, actionButtonText and action.
    override val image: Int? get() = iconResource
    override val actionButtonText: Int? get() = buttonText
    override val action: (() -> Unit)? get() = onButtonClick
     // Each nullable int is stored as a presence flag followed by its value.
     private constructor(parcel: Parcel) : this(
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readSerializable() as (() -> Unit)?
     )

     /**
      * Fields are written in the order icon, title, description, button text, then callback. For
      * example, a null title followed by a description of 7 writes 0, 1, 7.
      */
     override fun writeToParcel(parcel: Parcel, flags: Int) {
          if (iconResource == null) {
               parcel.writeInt(0)
          } else {
               parcel.writeInt(1)
               parcel.writeInt(iconResource)
          }
          if (title == null) {
               parcel.writeInt(0)
          } else {
               parcel.writeInt(1)
               parcel.writeInt(title)
          }
          if (description == null) {
               parcel.writeInt(0)
          } else {
               parcel.writeInt(1)
               parcel.writeInt(description)
          }
          if (buttonText == null) {
               parcel.writeInt(0)
          } else {
               parcel.writeInt(1)
               parcel.writeInt(buttonText)
          }
          // The callback has no int encoding, so it goes through Java serialization and the
          // constructor reads it back with readSerializable.
          parcel.writeSerializable(onButtonClick as Serializable?)
     }

     /**
      * Returns 0 because no file descriptors are written.
      */
     override fun describeContents(): Int {
          return 0
     }

     /**
      * Android looks up the Parcelable creator by the name CREATOR, and createFromParcel delegates
      * to the private constructor.
      */
     companion object CREATOR : Parcelable.Creator<OlxEmptyDefault> {
          override fun createFromParcel(parcel: Parcel): OlxEmptyDefault {
               return OlxEmptyDefault(parcel)
          }

          /**
           * The array starts with every slot null, ready for the framework to fill.
           */
          override fun newArray(size: Int): Array<OlxEmptyDefault?> {
               return arrayOfNulls(size)
          }
     }
}
