/*
 * Contract for recording named events and screen views, each with an optional attribute map, plus
 * a flush call.
 */
package com.norravia.common.util;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnalyticsTracker {
    void flush();

    void trackEvent(@NotNull String key, @Nullable Map<String, ? extends Object> eventAttributes);

    void trackScreenView(@Nullable String key, @Nullable Map<String, ? extends Object> eventAttributes);
}
