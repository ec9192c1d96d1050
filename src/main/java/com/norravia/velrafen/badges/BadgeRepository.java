package com.norravia.velrafen.badges;

import kotlin.coroutines.Continuation;

public interface BadgeRepository {
    /**
     * A suspend function seen from Java; it returns either the result or the coroutine suspension
     * marker.
     */
    Object loadBadges(String id, Continuation continuation);

    /**
     * A stream that keeps emitting the current badges as loadBadges updates them.
     */
    kotlinx.coroutines.flow.a1_2 observeBadges();
}
