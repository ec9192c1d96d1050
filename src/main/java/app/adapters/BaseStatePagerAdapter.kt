package app.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

@Suppress("DEPRECATION")
abstract class BaseStatePagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    // Drops the saved fragment states so they are not kept in the saved state bundle
    override fun saveState(): Parcelable? {
        val parcelable = super.saveState()
        if (parcelable is Bundle) {
            val bundle = parcelable
            // The key is only overwritten when the parent wrote it. Every other entry in the
            // bundle is returned as the parent saved it.
            if (bundle.containsKey("states")) {
                bundle.putParcelableArray("states", null)
            }
        }

        return parcelable
    }
}
