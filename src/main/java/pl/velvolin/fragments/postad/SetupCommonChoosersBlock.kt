package pl.velvolin.fragments.postad

import params.TrackingParams
import tracking.TrackingScope

/**
 * Registers the view model's tracking data on the given scope, then has the scope include itself.
 */
fun setupCommonChoosersBlock(fragment: PostAdFragment, scope: TrackingScope) {
    TrackingParams.add(scope, fragment.viewModel.trackingData())
    scope.include(scope)
}
