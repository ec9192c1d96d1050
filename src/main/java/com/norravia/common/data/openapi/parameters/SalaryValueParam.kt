package com.norravia.common.data.openapi.parameters

import android.content.Context
import com.fixeads.olxportugal.R
import params.NamedParam

/**
 * The value of an ad's "salary" param: {"from", "to", "currency", "type", "gross", "arranged"}
 * (jobs/sample/SampleJobData.java). Resolved for display by SalaryParamView.
 */
class SalaryValueParam(values: Map<String, *>) : NamedParam {

    /** The salary's period ("type"), with its label in lists and on the ad's page. */
    enum class SalaryType(val key: String, val labelRes: Int, val adDetailsLabelRes: Int) {
        MONTHLY("monthly", R.string.salary_type_monthly, R.string.salary_type_monthly_ad_details),
        HOURLY("hourly", R.string.salary_type_hourly, R.string.salary_type_hourly_ad_details);

        val hasLabel: Boolean get() = labelRes != 0
    }

    override var _name: String? = null

    val minSalary: Any? = values["from"]
    val maxSalary: Any? = values["to"]
    val currency: String = values["currency"] as? String ?: ""

    /** An unknown or missing period has no type. */
    val salaryType: SalaryType? = SalaryType.entries.firstOrNull { it.key == values["type"] }

    /**
     * The "gross" flag: SalaryParamView shows the gross label when it is set (and the country
     * allows it).
     */
    val netAllowed: Boolean = values["gross"] as? Boolean ?: false

    /** The "arranged" flag: the salary is open to arrangement (AdStatusChecker's arranged label). */
    val grossEnabled: Boolean = values["arranged"] as? Boolean ?: false

    override fun resolveFor(context: Context): ParamView = SalaryParamView(context, this)
}
