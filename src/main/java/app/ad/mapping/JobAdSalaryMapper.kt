/*
 * Joins the salary range with income and period labels from string resources: range, a space, the
 * income label plus a space, then the period label. With no range the result is empty, whatever
 * the labels.
 */
package app.ad.mapping

import common.resources.StringProvider
import com.norravia.common.data.openapi.Ad

internal class JobAdSalaryMapper(
    private val jobAdParamsMapper: JobAdParamsMapper,
    private val stringProvider: StringProvider
) {

    fun buildSalaryText(ad: Ad): String {
        val salaryRange = jobAdParamsMapper.getSalaryRange(ad.params)
        val income = jobAdParamsMapper.getSalaryIncome(ad.params)
        val incomeText = income.labelRes?.let { stringProvider.getString(it) + " " }.orEmpty()

        val period = jobAdParamsMapper.getSalaryPeriod(ad.params)
        val periodText = period.labelRes?.let { stringProvider.getString(it) }.orEmpty()

        return salaryRange?.let { "$it $incomeText$periodText" }.orEmpty()
    }
}
