/*
 * Builds a suspend tracking-scope block attaching an ad and button touch point, with the page
 * labelled from profile completion through fillLevelLabel, so 40 gives
 * between_35_and_75_filled_cp.
 */
package com.syletia.jobs.candidateprofile.impl.utils

import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope
import tracking.addAd
import profile.ProfilePageFragment

private fun editTextClickBlock(tracker: CandidateProfileTracker, cpAd: Ad, profilePage: ProfilePageFragment, touchPointButtonValue: String): suspend TrackingScope.() -> Unit = {
    addAd(cpAd)
    this.setTouchPointPage(tracker.fillLevelLabel(profilePage.completion))
    this.setTouchPointButton(touchPointButtonValue)
}
