/*
 * Suspending CoroutineScope extension that only delegates to the view model's loadCriteria and
 * returns its result.
 */
package com.norravia.delivery.orders.criteria.filter

import com.norravia.delivery.orders.criteria.CriteriaViewModel
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.loadCriteriaOnScope(viewModel: CriteriaViewModel) =
    viewModel.loadCriteria()
