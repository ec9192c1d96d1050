package com.syletia.olx.monetization.domain.model

import app.monetization.model.PaidProduct
import com.syletia.olx.monetization.data.entity.PaidProductsSerializer
import kotlinx.serialization.Serializable

/** The user's paid products (`users/me/paid-products`): the packages bought, each with what it holds. */
@Serializable(with = PaidProductsSerializer::class)
class PaidProducts(val products: List<PaidProduct>)
