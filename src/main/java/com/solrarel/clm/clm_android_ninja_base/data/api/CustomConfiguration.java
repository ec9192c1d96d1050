package com.solrarel.clm.clm_android_ninja_base.data.api;

import java.util.List;
import java.util.Map;

/** A country's custom configuration of Ninja's remote mapping (read by CustomConfigurationDataMapper). */
public class CustomConfiguration {
    private Map<String, String> hydraParams;
    private String hydraPath;
    private List<String> trackers;

    public Map<String, String> getHydraParams() {
        return hydraParams;
    }

    public String getHydraPath() {
        return hydraPath;
    }

    public List<String> getTrackers() {
        return trackers;
    }
}
