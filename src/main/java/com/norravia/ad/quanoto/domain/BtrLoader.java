package com.norravia.ad.quanoto.domain;

import java.util.Set;

import kotlinx.coroutines.flow.a1_2;

public interface BtrLoader {
    a1_2 getStateFlow();

    /**
     * The Set is raw, so the signature does not fix the element type.
     */
    void saveSelection(Set selectedAddOns, String sessionId);
}
