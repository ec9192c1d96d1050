/*
 * Stand-in for Square's Picasso image loader (com.squareup.picasso), which Maven Central doesn't
 * serve with the support libraries it needs here: only the members the app calls (get, load,
 * into). The loading itself is handed on to Glide.
 */
package com.squareup.picasso

import android.widget.ImageView
import com.bumptech.glide.Glide

class Picasso private constructor() {

    fun load(path: String?): RequestCreator = RequestCreator(path)

    companion object {
        private val singleton = Picasso()

        @JvmStatic
        fun get(): Picasso = singleton
    }
}

class RequestCreator internal constructor(private val path: String?) {

    /** Loads the image into [target]; a null path clears it, as Picasso does. */
    fun into(target: ImageView) {
        if (path == null) {
            Glide.with(target).clear(target)
            target.setImageDrawable(null)
        } else {
            Glide.with(target).load(path).into(target)
        }
    }
}
