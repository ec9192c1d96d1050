package app.injection.parts

import com.norravia.chat.map.ConversationMapActivity
import com.norravia.chat.map.ConversationMapActivityComponent

/* Part 09's map screen (job 23): a location shared in a conversation, opened from its map message. */

interface Part09ChatMapScreens : ScreenScope, ConversationMapActivityComponent {

    override fun inject(activity: ConversationMapActivity) {
        activity.localizedResources = app.chatLocalizedResources()
    }
}
