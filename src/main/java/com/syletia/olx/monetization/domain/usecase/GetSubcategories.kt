/*
 * Fetches one category's packets from the monetization API, returning them wrapped in a Result
 * through runUseCase.
 */
package com.syletia.olx.monetization.domain.usecase

import app.monetization.api.MonetizationApi
import app.monetization.packet.MonetizationPacket

class GetSubcategories(
	private val api: MonetizationApi
) {
	suspend operator fun invoke(categoryId: Int): Result<List<MonetizationPacket>> {
		return runUseCase { api.getPackets(categoryId).packets }
	}
}
