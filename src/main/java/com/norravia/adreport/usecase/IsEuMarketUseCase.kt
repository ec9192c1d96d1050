package com.norravia.adreport.usecase

/** Whether the app's market is in the European Union (the data collection form's wording). */
class IsEuMarketUseCase(private val isEuMarket: Boolean) {
    suspend operator fun invoke(): Boolean = isEuMarket
}
