package pl.norravia.mapchooser

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the map chooser's search box (written from LocationSearchFragment): a fragment showing the given layout. */
abstract class BaseLocationFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
