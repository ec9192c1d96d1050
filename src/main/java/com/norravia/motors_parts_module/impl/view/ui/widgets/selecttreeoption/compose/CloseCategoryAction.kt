/*
 * Closing the category picker first sends the category-change tracking event with the fragment's
 * tracking parameters, then dismisses the fragment.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import com.solrarel.clm.clm_android_ninja_base.Ninja

class CloseCategoryAction(
    private val fragment: SelectNavigationAllOptionsComposeFragment
) : Function0<Unit> {

    override fun invoke() {
        Ninja.trackEvent(
            "posting_module_carpartscategory_change",
            fragment.trackingParameters
        )
        // The tracking parameters are read before dismiss() is called.
        fragment.dismiss()
    }
}
