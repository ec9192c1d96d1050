package views

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** A photo pager's page: the image view each page of PhotoPagerAdapter shows. */
class PhotoImageView(context: Context) : AppCompatImageView(context)
