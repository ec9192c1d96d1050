/*
 * Holds one configuration block as public fields with matching getters and setters, filled by the
 * mapper classes from API configuration objects. For per-country blocks the mapper sets only the
 * path, params and trackers, so the error and survey paths stay null.
 * CustomMarketConfigurationData extends this class and also fills those two paths.
 */
package com.solrarel.clm.clm_android_ninja_base.data.domain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomConfigurationData
{
    public String hydraPath;
    public String hydraErrorPath;
    public String hydraSurveyPath;
    /**
     * Starts as an empty map, but setHydraParams stores whatever map it is given, null included,
     * so after mapping this may not be the initial empty map.
     */
    public Map<String, String> hydraParams = new HashMap<>();
    public List<String> trackers;

    public String getHydraErrorPath() {
        return hydraErrorPath;
    }

    public Map<String, String> getHydraParams()
    {
        return hydraParams;
    }


    public String getHydraPath()
    {
        return hydraPath;
    }

    public String getHydraSurveyPath() {
        return hydraSurveyPath;
    }

    public List<String> getTrackers()
    {
        return trackers;
    }

    public void setHydraErrorPath(String hydraErrorPath) {
        this.hydraErrorPath = hydraErrorPath;
    }

    public void setHydraParams(Map<String, String> p)
    {
        hydraParams = p;
    }


    public void setHydraPath(String s)
    {
        hydraPath = s;
    }

    public void setHydraSurveyPath(String hydraSurveyPath) {
        this.hydraSurveyPath = hydraSurveyPath;
    }

    public void setTrackers(List<String> t)
    {
        trackers = t;
    }


    @Override
    public String toString()
    {
        return "CustomConfigurationData{" +
                "\nhydraPath='" + hydraPath + '\'' +
                ", \nhydraParams=" + hydraParams +
                ", \ntrackers=" + trackers +
                "\n}";
    }
}
