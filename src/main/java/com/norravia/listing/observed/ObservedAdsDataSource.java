/*
 * Data-source contract for observed ads in Kotlin suspend form, where a Continuation parameter
 * comes with an Object return, plus e_2 and t0_2 state accessors.
 */
package com.norravia.listing.observed;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.e_2;
import kotlinx.coroutines.flow.t0_2;

public interface ObservedAdsDataSource {
    e_2 observeObservedChanges();
    Object fetchObserved(Continuation continuation);
    t0_2 getObservedState();
    t0_2 getObservedIdsState();
    /**
     * Removal is offered both by list position and by id.
     */
    Object removeObservedAt(int position, Continuation continuation);
    Object removeObserved(String id, Continuation continuation);
    Object saveObserved(Map observed, Continuation continuation);
}
