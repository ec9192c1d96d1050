package com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import bookingstrings.StringResources as AppStrings

// Content of the "clear dates" button below the date range picker.
object DateRangePickerBottomSingletons {
  /**
   * A single lambda held in an object, so every caller passes the same content instance.
   */
  val clearDatesButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(AppStrings.services_booking_clear_dates))
  }
  
}
