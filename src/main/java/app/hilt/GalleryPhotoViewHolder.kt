/*
 * Caches one grid cell's child views, including the selection-order text set by
 * GalleryPhotoFragment.loadImage, so binding skips repeated findViewById lookups.
 */
package app.hilt

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import mediapicker.R

class GalleryPhotoViewHolder(view: View) {

    val image: ImageView = view.findViewById(R.id.img)
    val imageFrame: FrameLayout = view.findViewById(R.id.imgFrame)
    val selectorBackground: View = view.findViewById(R.id.selectorBg)
    val selectedText: TextView = view.findViewById(R.id.imgSelectedText)
    val takePhotoView: View = view.findViewById(R.id.takePhoto)
}
