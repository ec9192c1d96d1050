/*
 * Builds job ad text from the ad's params: agreement, employment type, location, salary and a
 * checkbox flag. Most of these take the label of the first matching param's view. The agreement
 * and type lookups split the "type" key by country: for "bg" that key counts as an agreement and
 * is excluded from the type search.
 */
package app.ads

import android.content.Context
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam

object JobAdTextFormatter {
    fun getAgreementLabel(ad: Ad?, context: Context, countryCode: String): String? {
        val agreementParam = ad?.params?.find { param ->
            "agreement" == param.type ||
            param.key in AdParam.contractKeys ||
                ("type" == param.key && countryCode == "bg")
        }
        return agreementParam?.let { param ->
            param.getParamView(context)?.label
        }
    }

    fun getTypeLabel(ad: Ad?, context: Context, countryCode: String): String? {
        val employmentTypeParam = ad?.params?.find { param ->
            ("type" == param.type || param.key in AdParam.employmentKeys) && 
            !("type" == param.key && countryCode == "bg")
        }
        return employmentTypeParam?.getParamView(context)?.label
    }

    /**
     * City is preferred, and district is used only when city is empty. Region is appended after a
     * comma: city "A" with region "R" gives "A, R", and with no city or district the result starts
     * with ", ".
     */
    fun getLocationLabel(ad: Ad): String {
        return run {
            val city = ad.location.city?.name ?: ""
            val district = ad.location.district?.name ?: ""
            val region = (ad.location.region?.name?.let { ", $it" } ?: "")
            (if (district.isNotEmpty() && city.isEmpty())
                district
            else
                city) + region
        }
    }

    /**
     * The setter always runs, so a found label is cached in salaryLabel. A null result is stored
     * as well, and the search repeats on the next call.
     */
    fun getSalaryLabel(ad: Ad?, context: Context): String? {
        return if (ad == null)
            null
        else
            (ad.salaryLabel
                ?: ad.params
                .find {
                "salary" == it.type || "salario" == it.key
            }
                ?.let { param ->
                val paramView = param.getParamView(context)
                paramView?.label
            })
            .let {
                ad.setSalaryLabel(it)
                ad.salaryLabel
            }
    }

    /**
     * Joins the salary text and the arranged label with a space. The arranged part may be empty,
     * which leaves a trailing space.
     */
    fun getSalaryDisplay(ad: Ad, context: Context): String {
        return AdStatusChecker.getSalaryText(ad, context)?.let { salaryLabel ->
            val salaryArranged = AdStatusChecker.getArrangedSalaryLabel(ad, context)
            "$salaryLabel $salaryArranged"
        } ?: ""
    }

    fun hasCheckboxFlag(ad: Ad?, context: Context): Boolean {
        val param = ad?.params?.find {
            "checkbox" == it.type &&
            ("ua_people" == it.key || "without_polish" == it.key)
        }?.getParamView(context)
        // A label of "0" counts as unset, as does a null or empty one, so only other labels set
        // the flag.
        return param?.label.takeIf { it != "0" }.isNullOrEmpty().not()
    }
}
