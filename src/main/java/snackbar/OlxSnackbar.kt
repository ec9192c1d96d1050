package snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The app's short message at the bottom of a screen (written from SearchResultFragment, its caller). */
object OlxSnackbar {
    fun make(view: View, text: String): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
}
