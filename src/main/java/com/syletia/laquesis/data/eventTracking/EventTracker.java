/*
 * Declares the operations used to report errors, generic and survey events, and flag and A/B test
 * assignments, bans and impressions, so callers need not depend on a single tracking backend.
 */
package com.syletia.laquesis.data.eventTracking;

import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.Flag;

import java.util.List;
import java.util.Map;

public interface EventTracker {

    void trackError(String name, String errorDescription, String methodName);

    void trackEvent(String eventName, Map<String, Object> params);

    void trackFlagAssignment(List<Flag> flags);

    void trackFlagBanned(Flag flag);

    void trackSurvey(String eventName, Map<String, Object> params);

    void trackTestAssignment(List<AbTest> tests);

    void trackTestImpression(AbTest abTest);

}
