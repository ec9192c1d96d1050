package com.solrarel.clm.clm_android_ninja_base.data.domain.mapper;

import com.solrarel.clm.clm_android_ninja_base.data.api.TrackerConfigurations;
import com.solrarel.clm.clm_android_ninja_base.data.domain.tracker_configuration.TrackerConfigurationData;

/**
 * Converts one TrackerConfigurations into its domain form.
 */
public class TrackerConfigurationDataMapper
{
    /**
     * Maps a {@link TrackerConfigurations} to a {@link TrackerConfigurationData} object
     * @param trackerConfigurations The object to be mapped
     * @return The mapped object
     */
    public static TrackerConfigurationData toDomainEntity(TrackerConfigurations trackerConfigurations)
    {
        // There is no null check: a null argument throws NullPointerException on the next line.
        TrackerConfigurationData trackerConfigurationData = new TrackerConfigurationData();
        trackerConfigurationData.defaultTrackEvent(trackerConfigurations.isDefaultTrackEvent());
        trackerConfigurationData.defaultUseParameter(trackerConfigurations.isDefaultUseParameter());
        // The source getter is isUseLogs and the target setter is defaultUseLogs; both refer to
        // the same useLogs flag.
        trackerConfigurationData.defaultUseLogs(trackerConfigurations.isUseLogs());
        // The JSONObject is shared by reference, not copied.
        trackerConfigurationData.setExtra(trackerConfigurations.getExtra());
        return trackerConfigurationData;
    }
}
