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
 * Holds the single outlined edit icon shared by every caller, so the path is built only on the
 * first request.
 */
object EditIcons {

    // Built once, then reused.
    private var editIcon: c_2? = null

    @JvmStatic
    fun getEditIcon(emptyHolder: y.b_2.b_3): c_2 {
        // A cached icon is returned at once; the parameter is never read.
        editIcon?.let { return it }
        // 96 and 14336 are default-argument masks for the optional parameters.
        val builder = c_2.a_2("Outlined.Edit", h_2.m(24.0f), h_2.m(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null)
        val fillType = n_2.b()
        val fill = s5_2(y1_2.Companion.a(), null)
        val strokeCap = t5_2.Companion.a()
        val strokeJoin = u5_2.Companion.a()
        // Two closed subpaths: the pencil's lower body and the angled tip piece, with the curves
        // rounding its corners.
        val path = e_2().apply {
                i(14.06f, 9.02f)
                h(0.92f, 0.92f)
                g(5.92f, 19.0f)
                g(5.0f, 19.0f)
                m(-0.92f)
                h(9.06f, -9.06f)
                i(17.66f, 3.0f)
                c(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
                h(-1.83f, 1.83f)
                h(3.75f, 3.75f)
                h(1.83f, -1.83f)
                c(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                h(-2.34f, -2.34f)
                c(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
                a()
                i(14.06f, 6.19f)
                g(3.0f, 17.25f)
                g(3.0f, 21.0f)
                f(3.75f)
                g(17.81f, 9.94f)
                h(-3.75f, -3.75f)
                a()
            }
        // Only after the build completes is the icon cached, so an exception leaves the cache
        // empty and the next call retries.
        return c_2.a_2.d(builder, path.d(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin,
            1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f().also {
                editIcon = it
            }
    }
}
