package com.norravia.ad.quanoto.domain;

import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;

public interface BtrLoader {
    StateFlow getStateFlow();

    /**
     * The Set is raw, so the signature does not fix the element type.
     */
    void saveSelection(Set selectedAddOns, String sessionId);
}
