package ip

import androidx.fragment.app.DialogFragment
import app.widget2.WidgetEntryNode

/**
 * What the car-parts all-options select screen (SelectNavigationAllOptionsComposeFragment) tells
 * the widget that opened it (written from that caller). Only the members called.
 */
interface SelectWidgetListener {
    /** A level's screen, shown on top of the others; [closeDialogs] closes them all. */
    fun addDialog(dialog: DialogFragment)

    fun closeDialogs()

    fun setSelectItem(item: WidgetEntryNode)

    fun setSelectBreadcrumbText(text: String)
}
