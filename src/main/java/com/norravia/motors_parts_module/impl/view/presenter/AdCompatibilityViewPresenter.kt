/*
 * Decides whether an ad's compatibility section is shown. onInit reads the ad id from the view and
 * fetches its compatibility records on the IO dispatcher. It groups those records through the
 * mapper into compatibilities, then shows the view only if the grouped list is non-empty.
 */
package com.norravia.motors_parts_module.impl.view.presenter

import adcompatibility.AdCompatibilityView
import com.norravia.motors_parts_module.impl.domain.entities.mapper.CompatibilityFormatter as CompatibilityMapper
import compatibility.CompatibilityModel
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network4.TokenFetcher

class AdCompatibilityViewPresenter(
  private val view: AdCompatibilityView,
  val repository: TokenFetcher
) {

  /**
   * Stays null until onInit completes, and only code in this module can replace it.
   */
  var compatibilities: List<CompatibilityModel>? = null
    internal set

  suspend fun onInit() {
    val adId = view.adId

    if (isAdCompatibilityDataAvailableBasedOn(adId)) {
      view.show()
    } else {
      view.hide()
    }
  }

  private suspend fun isAdCompatibilityDataAvailableBasedOn(adId: String): Boolean {
    var compatibilityList: List<Compatibility>? = null
    withContext(Dispatchers.IO) {
      compatibilityList = repository.getCompatibilityForAd(adId)
    }

    this.compatibilities =  mapCompatibilities(compatibilityList)
    return this.compatibilities!!.isNotEmpty()
  }

  private fun mapCompatibilities(compatibilities: List<Compatibility>?): List<CompatibilityModel> {
    // A null fetch result is grouped as an empty list, so the view ends up hidden.
    return CompatibilityMapper.groupCompatibilities(compatibilities.orEmpty())
  }
}
