package lu

import androidx.appcompat.widget.Toolbar

/** An activity whose toolbar its fragment fades over its content (AdPreviewActivity for AdPreviewFragment). */
interface ToolbarHost {
    val toolbar: Toolbar
}
