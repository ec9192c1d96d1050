/*
 * Gives MyReceivedRatingsActivity the ratings tracker and the session's user id, which is read
 * once when the view model is created.
 */
package com.norravia.velrafen.ui.received

import androidx.lifecycle.ViewModel
import com.norravia.velrafen.ui.RatingsTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import core.util.UserSession

@HiltViewModel
class MyReceivedRatingsViewModel @Inject constructor(
    val tracker: RatingsTracker,
    userSession: UserSession
) : ViewModel() {

    val userId = userSession.getUserId()
}
