package com.solrarel.clm.clm_android_ninja_base.data.domain;

import com.solrarel.clm.clm_android_ninja_base.data.domain.tracker_configuration.TrackerConfigurationData;

import java.util.List;
import java.util.Map;

public class MappingData
{
    /**
     * Look up a name with nameMappings.get(key).getNameByTracker(tracker); the outer key comes
     * from the source mapping's keys, and the inner key is a tracker.
     */
    public Map<String, NameMapping> nameMappings;
    public List<String> availableTrackers;
    public Map<String, TrackerConfigurationData> trackerConfigurations;
    public Map<String, CustomMarketConfigurationData> customMarketConfigurations;
    /**
     * The mapper overwrites this default with the entity's version, so "default" remains only on
     * instances built without the mapper.
     */
    public String matrixVersion = "default";
    /**
     * Zero unless set; the mapper copies the entity's update hours unchanged.
     */
    public int nextUpdateHour;


    public List<String> getAvailableTrackers()
    {
        return availableTrackers;
    }


    public Map<String, CustomMarketConfigurationData> getCustomMarketConfigurations()
    {
        return customMarketConfigurations;
    }

    public String getMatrixVersion() {
        return matrixVersion;
    }


    public Map<String, NameMapping> getNameMappings()
    {
        return nameMappings;
    }


    public int getNextUpdateHour()
    {
        return nextUpdateHour;
    }


    public Map<String, TrackerConfigurationData> getTrackerConfigurations()
    {
        return trackerConfigurations;
    }

    public void setAvailableTrackers(List<String> at)
    {
        availableTrackers = at;
    }

    public void setCustomMarketConfigurations(Map<String, CustomMarketConfigurationData> cs)
    {
        customMarketConfigurations = cs;
    }

    public void setMatrixVersion(String mv)
    {
        matrixVersion = mv;
    }

    public void setNameMappings(Map<String, NameMapping> nameMap)
    {
        nameMappings = nameMap;
    }


    public void setNextUpdateHour(int hour)
    {
        nextUpdateHour = hour;
    }


    public void setTrackerConfigurations(Map<String, TrackerConfigurationData> tc)
    {
        trackerConfigurations = tc;
    }

    @Override
    public String toString()
    {
        return "MappingData{\n" +
                "nameMappings=" + nameMappings +
                ", \navailableTrackers=" + availableTrackers +
                ", \ntrackerConfigurations=" + trackerConfigurations +
                ", \ncustomMarketConfigurations=" + customMarketConfigurations +
                ", \nmatrixVersion='" + matrixVersion + '\'' +
                ", \nnextUpdateHour=" + nextUpdateHour +
                "\n}";
    }
}
