package com.norravia.delivery.orders.criteria

import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.sort.Sort

/**
 * Loads the orders overview's sort options and filters (the Kotlin form of the compiled interface
 * CriteriaLoader.java, which Kotlin can't implement). GetCriteriaUseCaseImpl overrides invoke and
 * CriteriaViewModel calls it as `getCriteriaUseCase()`, getting a Result of the two lists.
 */
interface CriteriaLoader {
    suspend operator fun invoke(): Result<Pair<List<Sort>, List<Filter>>>
}
