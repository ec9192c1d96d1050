/*
 * Wraps the login screen launch as an activity-result contract whose output is true only when the
 * launched screen returned RESULT_OK.
 */
package com.norravia.auth.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.IntentFactory

object AccountResultContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return IntentFactory.createLoginIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any other code, including the default RESULT_CANCELED from backing out, gives false.
        return resultCode == Activity.RESULT_OK
    }
}
