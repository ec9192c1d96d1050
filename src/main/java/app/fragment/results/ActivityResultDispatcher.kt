/*
 * Forwards activity results and permission results to every fragment held by one fragment manager,
 * either a fragment's child manager or an activity's support manager. Only that one level is
 * reached, so more deeply nested fragments get nothing unless their own parent forwards again.
 * Every fragment receives every request code, so each must ignore the codes it did not issue.
 */
package app.fragment.results

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object ActivityResultDispatcher {

    @JvmStatic
    fun forwardChildFragmentResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {

        dispatchActivityResult(fragment.childFragmentManager, requestCode, resultCode, data)
    }

    @JvmStatic
    fun forwardActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {

        dispatchActivityResult(activity.supportFragmentManager, requestCode, resultCode, data)
    }

    @JvmStatic
    fun forwardPermissionsResult(
        manager: FragmentManager,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Null entries in the fragment list are skipped by the safe call.
        manager.fragments.forEach { fragment ->

            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun dispatchActivityResult(
        manager: FragmentManager,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        // Same delivery as for permissions: null entries are skipped, and the order is that of the
        // manager's list.
        manager.fragments.forEach { fragment ->

            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
