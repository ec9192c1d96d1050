/*
 * Holds per-tracker flags and an optional JSON extra, filled by TrackerConfigurationDataMapper
 * through the default* setters and read back through the should* getters.
 */
package com.solrarel.clm.clm_android_ninja_base.data.domain.tracker_configuration;

import org.json.JSONObject;

public class TrackerConfigurationData
{
    /**
     * All flags start false until the mapper sets them.
     */
    public boolean defaultTrackEvent;
    public boolean defaultUseParameter;
    public boolean useLogs;
    /**
     * Stored as given by setExtra, with no copy or null check.
     */
    public JSONObject extra;


    public void defaultTrackEvent(boolean b)
    {
        defaultTrackEvent = b;
    }


    /**
     * Sets useLogs rather than a separate default field, so shouldUseLogs returns this same value.
     */
    public void defaultUseLogs(boolean l)
    {
        useLogs = l;
    }


    public void defaultUseParameter(boolean d)
    {
        defaultUseParameter = d;
    }


    public JSONObject getExtra()
    {
        return extra;
    }


    public void setExtra(JSONObject e)
    {
        extra = e;
    }


    public boolean shouldByDefaultTrackEvent()
    {
        return defaultTrackEvent;
    }


    public boolean shouldByDefaultUseParameter()
    {
        return defaultUseParameter;
    }


    public boolean shouldUseLogs()
    {
        return useLogs;
    }


    @Override
    public String toString()
    {
        return "TrackerConfigurationData{defaultTrackEvent=" + defaultTrackEvent + ", " +
                "defaultUseParameter=" + defaultUseParameter + ", useLogs=" + useLogs + ", " +
                "extra=" + extra + '}';
    }
}
