package photos

import android.location.Location

/** A photo of the posting form with where it was taken, when it says (written from PostingLocationViewProviderImpl). */
data class PhotoState(val location: Location?)
