package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's fonts (res/font) for views that draw text themselves.
 */
object FontLoader {
    /** The font [fontRes]; the default typeface when the resource cannot give one. */
    fun loadFont(context: Context, @FontRes fontRes: Int): Typeface =
        ResourcesCompat.getFont(context, fontRes) ?: Typeface.DEFAULT
}
