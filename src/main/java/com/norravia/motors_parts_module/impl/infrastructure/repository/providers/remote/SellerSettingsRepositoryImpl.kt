package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import app.api.ProfileApi
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.infrastructure.repository.VehicleOption
import com.norravia.motors_parts_module.infrastructure.repository.executeRequest

internal class SellerSettingsRepositoryImpl(
   internal val sellerSettingsPartsProvider: ProfileApi,
) : SellerSettingsRepository {

   /**
    * Wraps the provider call in executeRequest, so failure handling follows that helper; arguments
    * pass through unchanged to the provider's uploadAvatar (the donor-vehicle options).
    */
   @Suppress("UNCHECKED_CAST")
   override suspend fun fetchCompatibilityList(
      categoryId: Int,
      attributeCode: String, parentPath: String
   ): List<VehicleOption> = executeRequest {
      sellerSettingsPartsProvider.uploadAvatar(categoryId, attributeCode, parentPath) as List<VehicleOption>

   }
}
