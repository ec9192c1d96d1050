/*
 * Holds the whole remote mapping as read: naming mappings, per-tracker settings, per-market custom
 * configurations, tracker ids, a version string and an update-hours count.
 */
package com.solrarel.clm.clm_android_ninja_base.data.api;

import java.util.List;
import java.util.Map;

/** Ninja's remote mapping as the service sends it (read by MappingDataMapper). */
public class MappingDataEntity {
    private MappingConfiguration namingMappings;
    /**
     * Keyed by string, each value holding one tracker's default flags and extra JSON.
     */
    private Map<String, TrackerConfigurations> trackersConfigurations;
    private Map<String, CustomMarketConfiguration> customMarketConfigurations;
    private List<String> trackersIDs;
    private String version;
    /**
     * A primitive int, so it reads 0, never null, when the field is not filled.
     */
    private int updateHours;

    public MappingConfiguration getNamingMappings() {
        return namingMappings;
    }

    public Map<String, TrackerConfigurations> getTrackersConfigurations() {
        return trackersConfigurations;
    }

    public Map<String, CustomMarketConfiguration> getCustomMarketConfigurations() {
        return customMarketConfigurations;
    }

    public List<String> getTrackersIDs() {
        return trackersIDs;
    }

    public String getVersion() {
        return version;
    }

    public int getUpdateHours() {
        return updateHours;
    }
}
