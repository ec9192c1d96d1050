/*
 * Builds a MyAdsAccess from its three dependencies. The parameter order here differs from the
 * constructor's, so the arguments are reordered.
 */
package app.myads.access

import com.norravia.common.core.Country
import com.norravia.myads.impl.preferences.MyAdsPreferences
import core.util.ExperimentHelper

object MyAdsAccessFactory {

    fun create(
        experimentHelper: ExperimentHelper,
        country: Country,
        myAdsPreferences: MyAdsPreferences
    ) = MyAdsAccess(
        country,
        experimentHelper,
        myAdsPreferences
    )
}
