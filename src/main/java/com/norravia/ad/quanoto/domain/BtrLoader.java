package com.norravia.ad.quanoto.domain;

import com.norravia.common.data.openapi.Ad;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;

public interface BtrLoader {
    StateFlow getStateFlow();

    /**
     * The Set is raw, so the signature does not fix the element type.
     */
    void saveSelection(Set selectedAddOns, String sessionId);

    /**
     * Asks for the buyer's fees of the ads of a list (the page names the list); the results come in the state flow.
     */
    void loadBuyerTakeRates(List<Ad> ads, String page);
}
