/*
 * Turns ad parameters into display text and picks which of them to show. formatParamValue reads
 * each param's view, applies special wording for a few job keys, and otherwise fills the caller's
 * format string with the param name and the view's secondary text. The filter functions drop
 * contract and employment keys, the "industry" key and params that fail isDisplayable.
 */
package app.ads

import android.content.Context
import app.drawable.StringResources
import com.norravia.common.data.openapi.parameters.AdParam

/**
 * formatId must be a format resource that takes two arguments.
 */
fun AdParam.formatParamValue(context: Context, formatId: Int): String {
    val view = getParamView(context)
    return when {
        // A blank experience value skips this branch and falls through to the checkbox or generic
        // cases.
        key == "experience" && view.value.isNotBlank() -> {
            // Any non-blank value other than "exp_yes" is shown as no experience required.
            if (view.value.equals("exp_yes"))
                context.getString(StringResources.jobs_relevant_experience)
            else
                context.getString(StringResources.jobs_no_experience_req)
        }

        // The same fixed text is shown whatever the param's value is.
        key == "remote_work_possibility" -> {
            context.getString(StringResources.jobs_remote_allowed)
        }

        // Uses the driving-licence label in place of the param name.
        key == "driving_license" -> context.getString(
            formatId,
            context.getString(StringResources.cp_profile_driving_licence),
            view.secondaryText,
        )

        key == "experiencia_profissional" -> {
            // For example, a value like "3-anos" uses the view label in the years-of-experience
            // text.
            if (view.value.contains("-anos")) {
                context.getString(
                    StringResources.jobs_years_of_experience,
                    view.label,
                )
            } else {
                context.getString(formatId, name ?: "", view.secondaryText)
            }
        }

        // Checkboxes show only their name; the "0" ones are removed earlier by isDisplayable.
        isCheckbox() -> name ?: ""
        else -> context.getString(formatId, name ?: "", view.secondaryText)
    }
}

/**
 * The first filter runs before the isDisplayable check, so excluded keys never have their view
 * built.
 */
internal fun List<AdParam>.filterDisplayableParams(context: Context): List<AdParam> =
    this
        .filterNot { it.key in AdParam.contractKeys || it.key in AdParam.employmentKeys }
        .filter { it.isDisplayable(context) }
        .filterNot { it.key == "industry" }

/**
 * Same as filterDisplayableParams, but it also hides "ua_people" and "without_polish".
 */
internal fun List<AdParam>.filterVisibleParams(context: Context): List<AdParam> =
    this
        .filterNot { it.key in AdParam.contractKeys || it.key in AdParam.employmentKeys }
        .filter { it.key !in arrayOf("ua_people", "without_polish") }
        .filter { it.isDisplayable(context) }
        .filterNot { it.key == "industry" }

fun AdParam.isDisplayable(context: Context): Boolean {
    val view = this.getParamView(context)
    // A param must be a text input, and a checkbox is hidden when its value is "0".
    return this.isTextInput() && (!this.isCheckbox() || view.value != "0")
}
