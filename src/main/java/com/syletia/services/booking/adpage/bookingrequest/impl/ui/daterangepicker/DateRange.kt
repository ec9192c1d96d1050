package com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker

import androidx.core.util.Pair

/** A picked range: start and end day in UTC milliseconds, either null while unpicked (as DateRangePickerHeader builds it). */
typealias DateRange = Pair<Long?, Long?>
