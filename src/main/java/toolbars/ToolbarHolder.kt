package toolbars

import android.view.View

/** An activity whose toolbar its fragments may restyle, such as the single-ad screen fading it in. */
interface ToolbarHolder {
    val toolbar: View
}
