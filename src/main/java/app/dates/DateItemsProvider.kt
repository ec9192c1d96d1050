/*
 * Exposes the date items built by DateUtils, returned unchanged.
 */
package app.dates

import app.utils.DateUtils

class DateItemsProvider(private val dateUtils: DateUtils) {

    fun provideItems() = dateUtils.getDateItems()
}
