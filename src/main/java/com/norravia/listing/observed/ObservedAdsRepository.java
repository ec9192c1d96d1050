/*
 * Exposes observed ids and ads as t0_2 values and a change stream as e_2, with suspend-form
 * refresh, toggle and clear operations.
 */
package com.norravia.listing.observed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.e_2;
import kotlinx.coroutines.flow.t0_2;

/**
 * Contract for managing observed (favorite) ads.
 */
public interface ObservedAdsRepository {
    t0_2 getObservedIds();
    t0_2 getObservedAds();
    e_2 observeChanges();
    Object refreshObserved(Continuation continuation);
    Object toggleObserved(String id, Continuation continuation);
    Object clearObserved(Continuation continuation);
}
