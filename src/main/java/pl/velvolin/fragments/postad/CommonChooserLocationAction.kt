/*
 * Adds the posting state's location params to a tracking scope, then calls dispatch, so the params
 * are in place before it runs.
 */
package pl.velvolin.fragments.postad

import app.analytics.putLocationParams
import tracking.TrackingScope

internal class CommonChooserLocationAction(
    private val fragment: PostAdFragment,
) : suspend (TrackingScope) -> Unit {

    override suspend fun invoke(scope: TrackingScope) {
        scope.putLocationParams(fragment.getPostingState().getLocationParams())
        scope.dispatch()
    }
}
