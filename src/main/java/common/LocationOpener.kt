package common

import android.content.Context
import android.content.Intent
import com.norravia.chat.map.ConversationMapActivity

/**
 * Opens a shared location on the chat's map screen, ConversationMapActivity, with the extras it
 * reads (written from its caller, the chat's map message).
 */
object LocationOpener {
    fun open(context: Context, latitude: Double, longitude: Double) {
        context.startActivity(
            Intent(context, ConversationMapActivity::class.java)
                .putExtra("latitude", latitude)
                .putExtra("longitude", longitude)
        )
    }
}
