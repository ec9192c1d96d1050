/*
 * Suspend-style calls, each taking a Continuation and returning Object, for ValteVel data and
 * ElviRio entries.
 */
package com.syletia.jobs.homepage.impl.homepage.data.valtevel.repository;

import kotlin.coroutines.Continuation;

import searches.RecentSearch;

public interface ValteVelRepository {
    Object deleteElviRio(String str, Continuation continuation);

    Object getValteVel(Continuation continuation);

    Object saveElviRio(RecentSearch recentSearch, Continuation continuation);
}
