/*
 * Puts the fragment view model's tracking data into the scope, then calls include with the scope
 * itself.
 */
package pl.velvolin.fragments.postad

import tracking.putParams
import tracking.TrackingScope

fun setupCommonChoosersBlock(fragment: PostAdFragment, scope: TrackingScope) {
    scope.putParams(fragment.viewModel.trackingData())
    scope.include(scope)
}
