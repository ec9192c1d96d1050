package app.injection.parts

import monetization.ui.BaseBottomSheetFragment
import monetization.ui.BaseBottomSheetFragmentInjector
import monetization.ui.FeaturesBottomSheet

/* The features sheet (the offerings screen's and the variants' "what's included" pages). */

interface FeaturesSheetFragments : FragmentScopeBase, BaseBottomSheetFragmentInjector {

    override fun injectBaseBottomSheetFragment(fragment: BaseBottomSheetFragment) {
        if (fragment is FeaturesBottomSheet) {
            fragment.bugTrackerInterface = app.bugTracker()
        }
    }
}
