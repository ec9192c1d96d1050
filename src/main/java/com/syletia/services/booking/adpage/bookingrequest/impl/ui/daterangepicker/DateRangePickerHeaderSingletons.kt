/*
 * Keeps the header's composable lambdas as object properties so the same instances are reused.
 * Both lambdas upper-case their string resource with Locale.ROOT, so the casing does not depend on
 * the device locale.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravia.design.core.compose.getTokens
import commonstrings.CommonStrings
import designicons.DesignIcons
import bookingstrings.StringResources as AppStrings
import java.util.Locale

// Back icon and "proceed" button content used by the date range picker header.
object DateRangePickerHeaderSingletons {
  /**
   * The content description is upper-cased too, and the tint is read from the current design
   * tokens.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = DesignIcons.ChevronLeftIcon,
      contentDescription = stringResource(CommonStrings.content_description_back_icon).uppercase(Locale.ROOT),
      tint = getTokens().iconColors.tint,
    )
  }
  
  val proceedButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(AppStrings.services_booking_proceed).uppercase(Locale.ROOT))
  }
  
}
