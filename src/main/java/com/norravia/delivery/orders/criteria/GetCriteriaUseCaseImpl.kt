/*
 * Loads criteria from the API and wraps the sort and filter lists in a Result, reporting failures
 * to the bug tracker.
 */
package com.norravia.delivery.orders.criteria

import com.norravia.common.util.BugTracker
import java.util.concurrent.CancellationException

class GetCriteriaUseCaseImpl(
  private val bugTracker: BugTracker,
  private val criteriaApi: CriteriaApi,
) : CriteriaLoader {

  override suspend fun invoke()=
    try {
      val response = criteriaApi.fetchCriteria().data
      Result.success(Pair(response.sort, response.filter))
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      bugTracker.reportException(e)
      e.printStackTrace()
      Result.failure(e)
    }
}
