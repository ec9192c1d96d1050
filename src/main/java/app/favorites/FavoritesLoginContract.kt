/*
 * Opens favorites login with a touch point string and reports whether it ended successfully.
 */
package app.favorites

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

object FavoritesLoginContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        return FavoritesIntents.createFavoritesLoginIntent(context, input)
    }

    /**
     * Any other code, such as a cancel, gives false, and the result intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // -1 is Activity.RESULT_OK
        return resultCode == -1
    }
}
