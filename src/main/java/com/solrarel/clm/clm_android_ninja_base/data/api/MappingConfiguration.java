package com.solrarel.clm.clm_android_ninja_base.data.api;

import java.util.Map;

/** The event-name mappings of Ninja's remote mapping, by event then tracker (read by MappingDataMapper). */
public class MappingConfiguration {
    private Map<String, Map<String, String>> mappingByTracker;

    public Map<String, Map<String, String>> getMappingByTracker() {
        return mappingByTracker;
    }
}
