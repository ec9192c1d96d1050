/*
 * Holds an achieved score, its maximum, a level and score buckets. It is serialized through
 * RatingSerializer and parceled by hand. writeToParcel writes the level name, two floats, the
 * bucket count and then each bucket, and CREATOR reads them back in that same order, so the two
 * must change together.
 */
package com.norravia.velrafen.ratings

import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable(RatingSerializer::class)
data class Rating(
    val level: RatingLevel,
    val achievedScore: Float,
    val maxScore: Float,
    val bucketData: List<RatingBucket>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = object : Parcelable.Creator<Rating> {
            // The level is restored with valueOf on its stored name, so renaming an enum constant
            // breaks reading; a null string throws.
            override fun createFromParcel(source: android.os.Parcel) = Rating(
                RatingLevel.valueOf(source.readString()!!),
                source.readFloat(),
                source.readFloat(),
                ArrayList<RatingBucket>().apply {
                    // The count written first drives this loop, and each bucket is read with the
                    // generated creator matching item.writeToParcel.
                    repeat(source.readInt()) {
                        add(parcelableCreator<RatingBucket>().createFromParcel(source))
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Rating>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(level.name)
        dest.writeFloat(achievedScore)
        dest.writeFloat(maxScore)
        dest.writeInt(bucketData.size)
        for (item in bucketData) {
            item.writeToParcel(dest, flags)
        }
    }
}
