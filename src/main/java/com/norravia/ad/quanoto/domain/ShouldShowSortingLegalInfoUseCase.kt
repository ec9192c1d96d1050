package com.norravia.ad.quanoto.domain

/**
 * Whether the listing shows the legal note on how ads are sorted: where buying through the app
 * (QuanoTo) is on. Written from its callers, the filter and search result view models.
 */
class ShouldShowSortingLegalInfoUseCase(private val quanoToEnabled: Condition) {
    operator fun invoke(): Boolean = quanoToEnabled.invoke()
}
