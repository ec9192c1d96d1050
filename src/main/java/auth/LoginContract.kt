package auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.IntentFactory

/** Opens the login screen and reports whether the user came back signed in. */
object LoginContract : ActivityResultContract<Unit, LoginContract.Result>() {

    data class Result(val isLoggedIn: Boolean)

    override fun createIntent(context: Context, input: Unit): Intent = IntentFactory.createLoginIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): Result = Result(resultCode == Activity.RESULT_OK)
}
