package com.norravia.ui.view

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import screens.ErrorScreen
import com.norravia.design.core.compose.OlxThemeAuto

/**
 * An activity that displays an error screen described by the [OlxError] passed in its intent.
 */
class OlxErrorActivity : ComponentActivity() {

    /**
     * The error is read on first use inside setContent, so a bad extra fails there.
     */
    private val error by lazy { readError() }

    /**
     * Called when the activity is first created.
     * Sets up the content view with the error screen and its actions.
     *
     * @param savedInstanceState The saved instance state, if available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            OlxThemeAuto {
                ErrorScreen(error = error) {
                    // With a redirection intent, that activity is started and no result is set.
                    // Otherwise the caller receives RESULT_OK.
                    error.redirectionIntent?.let { intent ->
                        startActivity(intent)
                    } ?: setResult(
                        Activity.RESULT_OK
                    )

                    // The callback runs in both cases, before the activity finishes.
                    error.onButtonClick()
                    finish()
                }
            }
        }
    }

    private fun readError(): OlxError {
        val error = with(intent) {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>(EXTRA_ERROR)
        }
        // A missing extra throws IllegalArgumentException. A Parcelable that is not an OlxError
        // throws ClassCastException.
        return requireNotNull(error) as OlxError
    }

    companion object {
        private const val EXTRA_ERROR = "extra_error"
    }
}
