package com.syletia.jobs.common.jobad.models

import androidx.annotation.StringRes
import com.fixeads.olxportugal.R

/** The period a job ad's salary is paid for; labelRes is the label that ends the salary line (none for NONE). */
enum class JobAdSalaryPeriod(@StringRes val labelRes: Int?) {
    MONTHLY(R.string.salary_type_monthly_ad_details),
    HOURLY(R.string.salary_type_hourly_ad_details),
    NONE(null),
}
