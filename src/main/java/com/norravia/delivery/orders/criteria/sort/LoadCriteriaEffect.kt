/*
 * Exposes the criteria view model's loadCriteria call as a suspending effect that is invoked like
 * a function.
 */
package com.norravia.delivery.orders.criteria.sort

import com.norravia.delivery.orders.criteria.CriteriaViewModel

import kotlinx.coroutines.CoroutineScope

internal class LoadCriteriaEffect(
    private val viewModel: CriteriaViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadCriteria()
    }
}
