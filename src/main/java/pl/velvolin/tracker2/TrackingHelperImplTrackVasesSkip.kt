/*
 * Tags a VAS skip event with only its flow, nothing else.
 */
package pl.velvolin.tracker2

import tracking.TrackingScope
import vastracking.setVasFlow

internal suspend fun TrackingScope.trackVasesSkip(vasFlow: String) {
    setVasFlow(vasFlow)
}
