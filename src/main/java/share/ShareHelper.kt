package share

import android.content.Context
import android.content.Intent

/** Hands a text to the system share sheet (the candidate details' phone number). */
object ShareHelper {
    fun share(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }
}
