package com.syletia.services.booking.adpage.common.impl.ui.daterangepicker

/** What a booking calendar tells the user about the range picked. */
enum class DateRangePickerAlert {
    CONTINUE,
    DATES_UNAVAILABLE,
    CHECK_OUT_DATE_ONLY,
}
