/*
 * Contract for opening a given fragment under a tag, with a boxed Integer popUpTo.
 */
package com.norravia.listing.favorites.search;

import androidx.fragment.app.Fragment;

public interface FragmentNavigator {
    void openFragment(Fragment fragment, String tag, Integer popUpTo);
}
