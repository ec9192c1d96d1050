package com.syletia.comms.notificationhub.ui.common

/**
 * A text the hub shows: given as it is, as a string resource, or as a plural resource for a count;
 * resolve turns it into the string in the host's language.
 */
sealed class Label {
    data class Text(val text: String) : Label()

    data class Resource(val resId: Int) : Label()

    data class Plural(val resId: Int, val count: Long) : Label()
}
