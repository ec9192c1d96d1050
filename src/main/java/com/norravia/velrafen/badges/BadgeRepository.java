package com.norravia.velrafen.badges;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BadgeRepository {
    /**
     * A suspend function seen from Java; it returns either the result or the coroutine suspension
     * marker.
     */
    Object fetchBadges(String id, Continuation<? super kotlin.Unit> continuation);

    /**
     * A stream that keeps emitting the current badges as fetchBadges updates them.
     */
    kotlinx.coroutines.flow.StateFlow<List<Badge>> observeBadges();
}
