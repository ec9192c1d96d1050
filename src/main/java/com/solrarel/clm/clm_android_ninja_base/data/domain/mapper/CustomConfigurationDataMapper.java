package com.solrarel.clm.clm_android_ninja_base.data.domain.mapper;

import com.solrarel.clm.clm_android_ninja_base.data.api.CustomConfiguration;
import com.solrarel.clm.clm_android_ninja_base.data.domain.CustomConfigurationData;

/**
 * Copies only the params, path and trackers. The error and survey paths stay null here, unlike the
 * market mapper, so country-level objects never carry them.
 */
class CustomConfigurationDataMapper
{
    /**
     * Maps a {@link CustomConfiguration} to a {@link CustomConfigurationData} object
     * @param customConfiguration The object to be mapped
     * @return The mapped object
     */
    public static CustomConfigurationData toDomainEntry(CustomConfiguration customConfiguration)
    {
        CustomConfigurationData customConfigurationData = new CustomConfigurationData();

        // If we do not have a custom configuration to map, we return an empty CustomConfigurationData object
        if (customConfiguration == null)
        {
            return customConfigurationData;
        }

        // The map and list are shared with the source object, not copied, so changing one changes
        // the other.
        customConfigurationData.setHydraParams(customConfiguration.getHydraParams());
        customConfigurationData.setHydraPath(customConfiguration.getHydraPath());
        customConfigurationData.setTrackers(customConfiguration.getTrackers());
        return customConfigurationData;
    }
}
