package bratevo.menu

import androidx.annotation.StringRes

/** A row of the account menu: a section header or an entry, each titled by a string resource. */
interface ListItem {
    @get:StringRes
    val title: Int
}
