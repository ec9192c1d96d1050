package pl.velvolin.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/*
 * A photo handed to the posting form in PostAdActivity's "photosToInit" extra. No caller reads a
 * member of it, so it holds none.
 */
@Parcelize
class ParcelableAttachmentImage : Parcelable
