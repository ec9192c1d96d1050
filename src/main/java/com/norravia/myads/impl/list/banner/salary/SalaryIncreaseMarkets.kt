package com.norravia.myads.impl.list.banner.salary

import com.norravia.common.core.Country

/**
 * The markets' salary uplift (the percentage that the salary banner promises to a job ad that
 * gives its pay). The code gives no market's figure, so none has one and the banner shows its
 * text without it.
 */
object SalaryIncreaseMarkets {
    fun getByCountryCode(country: Country): Int? = null
}
