/*
 * Passes the optional key straight to the features config helper and returns whatever it yields.
 */
package com.norravia.services.chat.impl.domain.usecase

import servicesconfig.ServicesFeaturesConfigHelper

internal class FeaturesConfigUseCase(
  private val velvaTecConfigHelper: ServicesFeaturesConfigHelper,
) {
  suspend fun getFeaturesConfig(key: String?) = velvaTecConfigHelper.getFeaturesConfig(key)
}
