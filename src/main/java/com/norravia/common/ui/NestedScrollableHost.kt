package com.norravia.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame around the ad page's photo pager (nowhere in the tree; AdGalleryBinding binds it and the photo section
 * hides and moves it): a plain frame.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
