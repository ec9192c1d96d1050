/*
 * Decides whether an ad qualifies. The ad's user id must differ from the session phone value, its
 * float price must be at least 300, and the named experiment must be enabled. Because &&
 * short-circuits, the experiment is only checked after both earlier conditions pass.
 */
package pl.velvolin.features.lanvomex.domain.usecase

import app.ads.AdStatusChecker
import android.content.Context
import com.norravia.common.data.openapi.Ad
import core.util.ExperimentHelper
import app.session.UserNameProvider

open class LanvoMexEligibility(
  private val userNameProvider: UserNameProvider,
  private val experimentHelper: ExperimentHelper,
  private val context: Context
) {

  companion object

  open fun isLanvoMexEligible(ad: Ad): Boolean {
    return ad.user.id != userNameProvider.phone &&
      AdStatusChecker.getPriceFloat(ad, context) >= 300f &&
      experimentHelper.isEnabled("DELUAREB-1400")
  }
}
