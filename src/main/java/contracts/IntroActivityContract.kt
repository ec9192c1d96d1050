/*
 * Opens the intro screen within the caller's package without a transition animation, passing
 * whether it is required and an entry point name, then reads two flags back from the returned
 * Intent.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

object IntroActivityContract : ActivityResultContract<IntroActivityContract.Params, IntroActivityContract.Result>() {

    override fun createIntent(context: Context, input: Params): Intent =
        Intent("com.norravia.useraccounts.ui.IntroActivity.open")
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .putExtra("com.norravia.useraccounts.REQUIRED", input.required)
            .putExtra("com.norravia.useraccounts.ENTRY_POINT_NAME", input.entryPointName)

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        // The result code is ignored; with no returned Intent, declarationSuccess falls back to
        // false and adPostingAllowed to true.
        return Result(
            declarationSuccess = intent?.getBooleanExtra("com.norravia.useraccounts.DECLARATION_SUCCESS", false) == true,
            adPostingAllowed = intent?.getBooleanExtra("com.norravia.useraccounts.AD_POSTING_ALLOWED", true) != false,
        )
    }

    data class Params(
        val required: Boolean,
        val entryPointName: String,
    )

    data class Result(
        val declarationSuccess: Boolean,
        val adPostingAllowed: Boolean,
    )
}
