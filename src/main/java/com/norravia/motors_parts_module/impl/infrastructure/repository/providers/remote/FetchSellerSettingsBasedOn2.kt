package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

internal class FetchSellerSettingsBasedOn2(
   private val impl: SellerSettingsRepositoryImpl,
) {
   /**
    * The query text passed as identifier is not used by getServices.
    */
   suspend operator fun invoke(): String =
      impl.sellerSettingsPartsProvider.getServices(
         profileIdentifier = "query {\n  hello\n}"
      )
}
