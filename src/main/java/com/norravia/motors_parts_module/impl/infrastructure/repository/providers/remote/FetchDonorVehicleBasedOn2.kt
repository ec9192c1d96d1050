/*
 * Asks the repository's provider, through updateProfile, for the donor vehicle of one category and
 * returns it as text.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

internal class FetchDonorVehicleBasedOn2(
   private val impl: SellerSettingsRepositoryImpl,
   private val categoryId: String,
) {
   /**
    * With the Apollo provider, categoryId is parsed with toInt, so it must hold a whole number.
    */
   suspend operator fun invoke(): String =
      impl.sellerSettingsPartsProvider.updateProfile(categoryId).toString()

}
