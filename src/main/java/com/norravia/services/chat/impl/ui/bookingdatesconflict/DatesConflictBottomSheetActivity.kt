/*
 * Shows a conflicting booking dates bottom sheet in its own activity. The caller must pass
 * ConflictedBookingDetails as a parcelable extra, which is read lazily on first use. A missing
 * extra throws IllegalArgumentException. Choosing the reject action finishes with RESULT_OK and a
 * boolean true stored under the same key. Closing the modal finishes without setting a result, so
 * the caller gets RESULT_CANCELED.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.norravia.design.components.OlxSystemUi
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.services.chat.models.ConflictedBookingDetails

class DatesConflictBottomSheetActivity : AppCompatActivity() {

  companion object {
    private const val KEY_BOOKING_DETAILS = "reject_actions_click_result"
    /**
     * On API 33 and above the typed getParcelableExtra overload is used, and older versions fall
     * back to the reified generic one.
     */
    private fun Activity.readBookingDetailsExtra(): ConflictedBookingDetails =
      if (Build.VERSION.SDK_INT >= 33) {
          intent.getParcelableExtra(
            KEY_BOOKING_DETAILS,
            ConflictedBookingDetails::class.java,
          )
        } else {
          intent.getParcelableExtra<ConflictedBookingDetails>(KEY_BOOKING_DETAILS)
        }
        ?: throw kotlin.IllegalArgumentException(
          """Required value was null.""",
        )

    private fun ComponentActivity.finishWithResult() {
      val intent = Intent()
      // The result reuses the input key but carries a boolean rather than the booking details.
      intent.putExtra(KEY_BOOKING_DETAILS, true)
      setResult(RESULT_OK, intent)
      finish()
    }
  }

  private val bookingDetails: ConflictedBookingDetails by lazy { readBookingDetailsExtra() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Zero for both animations means no window transition plays when the sheet opens.
    overridePendingTransition(0, 0)
    // Lets content draw behind the system bars, matching the transparent bar colours set below.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    setContent {
      OlxThemeAuto {
        OlxSystemUi(statusBarColor = Color.Transparent, navigationBarColor = Color.Transparent)
        DatesConflictBottomSheetContent(
          conflictedBookingDetails = bookingDetails,
          onRejectAction = { finishWithResult() },
          onCloseModal = this::finish,
        )
      }
    }
  }
}
