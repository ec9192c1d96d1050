/*
 * Holds one tracker's default flags for event tracking, parameter use and logging, plus a
 * free-form JSON extra block.
 */
package com.solrarel.clm.clm_android_ninja_base.data.api;

import org.json.JSONObject;

/** One tracker's entry of Ninja's remote mapping (read by TrackerConfigurationDataMapper). */
public class TrackerConfigurations {
    /**
     * Unset flags read false, the Java default for boolean fields, while extra stays null.
     */
    private boolean defaultTrackEvent;
    private boolean defaultUseParameter;
    private boolean useLogs;
    private JSONObject extra;

    public boolean isDefaultTrackEvent() {
        return defaultTrackEvent;
    }

    public boolean isDefaultUseParameter() {
        return defaultUseParameter;
    }

    public boolean isUseLogs() {
        return useLogs;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
