package monetization.ui

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the monetization bottom sheets (written from FeaturesBottomSheet, its subclass): a
 * bottom-sheet dialog whose @Inject fields are filled from the fragment component on attach.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as BaseBottomSheetFragmentInjector)
                .injectBaseBottomSheetFragment(this)
        }
    }
}

/** Implemented by the fragment component; BaseBottomSheetFragment casts its component to it. */
interface BaseBottomSheetFragmentInjector {
    fun injectBaseBottomSheetFragment(fragment: BaseBottomSheetFragment)
}
