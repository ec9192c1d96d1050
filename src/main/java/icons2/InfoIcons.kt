package icons2

import androidx.compose.ui.graphics.s5_2
import androidx.compose.ui.graphics.t5_2
import androidx.compose.ui.graphics.u5_2
import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.n_2
import androidx.compose.ui.graphics.y1_2

import b1.h_2

/**
 * Holds the single outlined info icon shared by every caller, so the path is built only on the
 * first request.
 */
object InfoIcons {

    // Built once, then reused.
    private var infoIcon: c_2? = null

    @JvmStatic
    fun getInfoIcon(emptyHolder: y.b_2.b_3): c_2 {
        // A cached icon is returned at once; the parameter is never read.
        infoIcon?.let { return it }
        // 96 and 14336 are default-argument masks for the optional parameters.
        val builder = c_2.a_2("Outlined.Info", h_2.m(24.0f), h_2.m(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null)
        val fillType = n_2.b()
        val fill = s5_2(y1_2.Companion.a(), null)
        val strokeCap = t5_2.Companion.a()
        val strokeJoin = u5_2.Companion.a()
        // Four closed subpaths in a 24 by 24 box: the dot, the bar, an outer circle of radius 10
        // and an inner one of radius 8.
        val path = e_2().apply {
                i(11.0f, 7.0f)
                f(2.0f)
                m(2.0f)
                f(-2.0f)
                a()
                i(11.0f, 11.0f)
                f(2.0f)
                m(6.0f)
                f(-2.0f)
                a()
                i(12.0f, 2.0f)
                b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                k(4.48f, 10.0f, 10.0f, 10.0f)
                k(10.0f, -4.48f, 10.0f, -10.0f)
                j(17.52f, 2.0f, 12.0f, 2.0f)
                a()
                i(12.0f, 20.0f)
                c(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                k(3.59f, -8.0f, 8.0f, -8.0f)
                k(8.0f, 3.59f, 8.0f, 8.0f)
                k(-3.59f, 8.0f, -8.0f, 8.0f)
                a()
            }
        // Only after the build completes is the icon cached, so an exception leaves the cache
        // empty and the next call retries.
        return c_2.a_2.d(builder, path.d(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin,
            1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f().also {
                infoIcon = it
            }
    }
}
