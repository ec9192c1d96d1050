package com.norravia.myads.impl.statistics.datasource;

import kotlin.coroutines.Continuation;

/**
 * Declares Kotlin suspend-style calls, each taking a Continuation and returning Object, that fetch
 * an ad's statistics or view statistics and update its observed total or status.
 */
public interface AdStatisticsRepository {
   Object fetchStatistics(String adId, Continuation continuation);

   Object fetchViewStatistics(String adId, Continuation continuation);

   Object updateStatistics(String adId, int totalObserved, Continuation continuation);

   Object updateStatisticsStatus(String adId, int status, Continuation continuation);
}
