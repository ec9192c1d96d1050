package pl.velvolin.app.ad.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The line between two sections of the ad page (AdDetailsBinding's separators); the layout gives
 * its height and colour. Written from the binding, its one user.
 */
class AdDetailsDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
