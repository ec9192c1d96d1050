package jobs.params

import android.content.Context
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam
import java.util.Locale

/**
 * The job ad's parameters as display text for the apply form's ad card (written from
 * AdLocationMapper's calls): each is the shown label of the ad's parameter, null when the ad has
 * none.
 */
object JobParamsFormatter {
    fun formatExperienceLevel(ad: Ad, context: Context, locale: Locale): String? =
        ad.label(context) { it.key == "experience" }

    fun formatJobType(ad: Ad, context: Context): String? =
        ad.label(context) { it.key in AdParam.contractKeys }

    fun formatSalary(ad: Ad, context: Context, locale: Locale): String? =
        ad.label(context) { it.type == "salary" || it.key == "salario" }

    private fun Ad.label(context: Context, predicate: (AdParam) -> Boolean): String? =
        params.firstOrNull(predicate)?.valueParam?.resolveFor(context)?.label?.takeIf { it.isNotBlank() }
}
