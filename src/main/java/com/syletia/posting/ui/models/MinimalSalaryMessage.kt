package com.syletia.posting.ui.models

import com.fixeads.olxportugal.R

/**
 * The tooltip shown when a posted salary is below the legal minimum: hourly or monthly, before
 * (first pair) and from (NEW) July 2024.
 */
enum class MinimalSalaryMessage(val textResId: Int) {
    HOURLY_SALARY(R.string.minimal_salary_hourly),
    HOURLY_SALARY_NEW(R.string.minimal_salary_hourly_new),
    MONTHLY_SALARY(R.string.minimal_salary_monthly),
    MONTHLY_SALARY_NEW(R.string.minimal_salary_monthly_new),
}
