package listeners

import androidx.fragment.app.DialogFragment
import app.widget2.WidgetEntryNode

/**
 * What a select-tree screen tells its widget (written from its callers and implementation:
 * SelectNavigationFragment calls it, SelectTreeWidget implements it). Only the members called.
 */
interface SelectWidgetListener {
    /** A screen opened by the widget, to be closed with the others by [dismissDialogs]. */
    fun addDialogFragment(dialog: DialogFragment)

    fun dismissDialogs()

    fun setSelectItem(item: WidgetEntryNode)

    fun setSelectBreadcrumbText(breadcrumbText: CharSequence)
}
