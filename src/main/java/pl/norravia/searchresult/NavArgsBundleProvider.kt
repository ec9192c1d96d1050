/*
 * Returns the fragment's arguments Bundle on each call, or throws IllegalStateException naming the
 * fragment when there are none.
 */
package pl.norravia.searchresult

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(
    private val fragment: Fragment
): () -> Bundle {
    override operator fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

}
