package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

internal class FetchSellerSettingsBasedOn2(
   private val impl: SellerSettingsRepositoryImpl,
) {
   /**
    * The query text passed as identifier is not used by fetchProfile (the seller's services).
    */
   suspend operator fun invoke(): String =
      impl.sellerSettingsPartsProvider.fetchProfile("query {\n  hello\n}").toString()

}
