/*
 * Models the banners that can appear on an ad in the my-ads list as a closed set of Parcelable
 * subclasses, so a chosen banner can be saved and rebuilt. Each subclass writes its fields in a
 * fixed order, and its CREATOR reads them back in that same order. The shared visible flag is not
 * written, so a rebuilt banner starts visible again.
 */
package com.norravia.myads.impl.list.banner

import android.os.Parcel
import android.os.Parcelable
import com.norravia.myads.impl.list.banner.vassuggester.VasSuggesterType

sealed class Banner(var visible: Boolean = true) : Parcelable {

    class Reposting(val error: String) : Banner() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeString(error)
        }

        companion object CREATOR : Parcelable.Creator<Reposting> {
            /**
             * error is a non-null String when written, so the !! holds for parcels this class
             * produced.
             */
            override fun createFromParcel(parcel: Parcel) = Reposting(parcel.readString()!!)

            override fun newArray(size: Int): Array<Reposting?> = arrayOfNulls(size)
        }
    }

    class Salary(val uplift: Int?) : Banner() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Writes a presence flag: the inner writeInt(1) runs while the argument is evaluated,
            // before the outer write. So uplift 15 gives the ints 1, 15, and null gives a single
            // 0.
            dest.writeInt(
                uplift?.let {
                    dest.writeInt(1)
                    it
                } ?: 0,
            )
        }

        companion object CREATOR : Parcelable.Creator<Salary> {
            override fun createFromParcel(parcel: Parcel) =
                Salary(
                    parcel.readInt().takeIf { it != 0 }?.let {
                        parcel.readInt()
                    },
                )

            override fun newArray(size: Int): Array<Salary?> = arrayOfNulls(size)
        }
    }

    class Extend(val daysToExpire: Int) : Banner() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(daysToExpire)
        }

        companion object CREATOR : Parcelable.Creator<Extend> {
            override fun createFromParcel(parcel: Parcel) = Extend(parcel.readInt())

            override fun newArray(size: Int): Array<Extend?> = arrayOfNulls(size)
        }
    }

    class Specializations : Banner() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Has no fields but still writes one int, which createFromParcel reads and discards.
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Specializations> {
            override fun createFromParcel(parcel: Parcel) =
                Specializations().also {
                    parcel.readInt()
                }

            override fun newArray(size: Int): Array<Specializations?> = arrayOfNulls(size)
        }
    }

    class VasSuggester(val type: VasSuggesterType, val maxPercentage: Int) : Banner() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Writes the enum constant's name. valueOf on the read side throws
            // IllegalArgumentException if the name matches no VasSuggesterType constant.
            dest.writeString(type.name)
            dest.writeInt(maxPercentage)
        }

        companion object CREATOR : Parcelable.Creator<VasSuggester> {
            override fun createFromParcel(parcel: Parcel) =
                VasSuggester(VasSuggesterType.valueOf(parcel.readString()!!), parcel.readInt())

            override fun newArray(size: Int): Array<VasSuggester?> = arrayOfNulls(size)
        }
    }
}
