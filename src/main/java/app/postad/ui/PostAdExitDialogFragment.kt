/*
 * Shows a dialog offering to restore or dismiss the ad being posted, with the ad's title in the
 * description, and passes the choice to a PostAdExitListener. The title travels in the arguments
 * Bundle, so it survives fragment recreation.
 */
package app.postad.ui

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.fragment.results.FragmentListenerFinder
import app.resources.StringRes
import app.ui.OlxAlertDialog as AppAlertDialog

class PostAdExitDialogFragment : DialogFragment() {

  companion object {
    fun newInstance(adTitle: String): PostAdExitDialogFragment = PostAdExitDialogFragment().apply { arguments = bundleOf("titleKey" to adTitle) }
  }

  private var title = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This throws when the fragment was built without newInstance or with a null title.
    title = requireNotNull(requireArguments().getString("titleKey"))
  }

  private fun onPositiveClicked() {
    // When FragmentListenerFinder returns no listener, the safe call makes the button do nothing.
    FragmentListenerFinder.findListener(this, PostAdExitListener::class.java)?.confirm()
  }

  private fun onNegativeClicked() {
    FragmentListenerFinder.findListener(this, PostAdExitListener::class.java)?.cancel()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
      AppAlertDialog(
          context = requireContext(),
          titleRes = StringRes.postad_back_to_adding,
          description = "${getString(StringRes.postad_you_stopped_adding_ad)} $title",
          confirmTextRes = StringRes.postad_restore,
          cancelTextRes = StringRes.postad_dissmiss,
          confirmAction = ::onPositiveClicked,
          cancelAction = ::onNegativeClicked,
      )
}
