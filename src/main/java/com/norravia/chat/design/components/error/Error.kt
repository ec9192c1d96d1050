/*
 * Defines the parcelable error descriptions the chat UI shows. Each carries resource ids for an
 * icon, a title, an optional description and a button label, plus the action the button runs.
 * Three data classes supply defaults for generic, offline and server failures, so callers usually
 * pass only the button action.
 */
package com.norravia.chat.design.components.error

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import li.CategoryMapper
import li.ChatStrings

interface Error : Parcelable {

    val iconResource : Int

    val title : Int

    /**
     * Nullable in the interface, but each implementation below narrows it to a non-null Int.
     */
    val description : Int?

    val buttonText : Int

    /**
     * The defaults call noOp, so a button does nothing unless the caller passes its own action, as
     * the mapper does.
     */
    val onButtonClick: () -> Unit

    @Parcelize
    data class OlxErrorGeneric(
        override val iconResource: Int = CategoryMapper.chat_error_dead_end,
        override val title: Int = ChatStrings.chat_error_dead_end_title,
        override val description: Int = ChatStrings.chat_error_message_dead_end,
        override val buttonText: Int = ChatStrings.chat_retry,
        override val onButtonClick: () -> Unit = { noOp() },
    ) : Error

    @Parcelize
    data class OlxErrorNetwork(
        override val iconResource: Int = CategoryMapper.chat_error_no_wifi,
        override val title: Int = ChatStrings.chat_error_no_internet_title,
        override val description: Int = ChatStrings.chat_error_message_no_internet,
        override val buttonText: Int = ChatStrings.chat_retry,
        override val onButtonClick: () -> Unit = { noOp() },
    ) : Error


    @Parcelize
    data class OlxErrorServer(
        override val iconResource: Int = CategoryMapper.chat_error_server,
        override val title: Int = ChatStrings.chat_error_server_issue_title,
        override val description: Int = ChatStrings.chat_error_server_issue_title,
        override val buttonText: Int = ChatStrings.chat_error_label_close_the_app,
        override val onButtonClick: () -> Unit = { noOp() },
    ) : Error

}

private fun noOp() { return }
