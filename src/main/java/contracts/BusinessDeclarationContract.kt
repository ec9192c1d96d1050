/*
 * Launches the business declaration step screen inside the calling app and reports only whether it
 * finished with RESULT_OK.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.norravia.useraccounts.datacollection.BusinessDeclarationStep

object BusinessDeclarationContract :
    ActivityResultContract<BusinessDeclarationContract.Params, Boolean>() {

    /**
     * setPackage keeps the implicit action within the caller's own package; a missing country name
     * or tax ID is put as a null extra.
     */
    override fun createIntent(context: Context, input: Params): Intent =
        Intent("com.norravia.useraccounts.ui.steps.BusinessDeclarationStepsActivity.open")
            .setPackage(context.packageName)
            .putExtra("DeclarationStep", input.step)
            .putExtra("CountryName", input.countryName)
            .putExtra("TaxID", input.taxId)

    /**
     * Any code other than RESULT_OK, including a cancel, yields false; the returned Intent is
     * never read.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK

    data class Params(
        val step: BusinessDeclarationStep,
        val countryName: String? = null,
        val taxId: String? = null
    )
}
