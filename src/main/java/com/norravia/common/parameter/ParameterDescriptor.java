package com.norravia.common.parameter;

import java.util.Map;

/**
 * A search to apply to the filters (a saved search, a friendly link, ...): its category
 * ({@link #getKey()}), the location shown ({@link #getLabel()}), its parameters
 * ({@link #getOptions()}), and the city ({@link #getHint()}) and region ({@link #getUnit()}) ids.
 * Kept in Java so that callers may read these as properties.
 */
public interface ParameterDescriptor {

    String getKey();

    String getLabel();

    Map<String, String> getOptions();

    String getHint();

    String getUnit();
}
