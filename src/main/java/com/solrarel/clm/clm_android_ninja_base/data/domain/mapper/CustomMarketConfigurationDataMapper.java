package com.solrarel.clm.clm_android_ninja_base.data.domain.mapper;

import com.solrarel.clm.clm_android_ninja_base.data.api.CustomConfiguration;
import com.solrarel.clm.clm_android_ninja_base.data.api.CustomMarketConfiguration;
import com.solrarel.clm.clm_android_ninja_base.data.domain.CustomConfigurationData;
import com.solrarel.clm.clm_android_ninja_base.data.domain.CustomMarketConfigurationData;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts market configurations and their nested per-country configurations into domain objects.
 */
class CustomMarketConfigurationDataMapper
{
    /**
     * Maps a map of {@link CustomConfiguration} objects to a map of {@link CustomConfigurationData} objects
     * @param countryConfigurations The map to be mapped
     * @return The mapped map
     */
    public static Map<String, CustomConfigurationData> mapCountryConfigurations(Map<String, CustomConfiguration> countryConfigurations)
    {
        Map<String, CustomConfigurationData> countryConfigurationsMap = new HashMap<>();

        // If we do not have any custom country configurations to map, we return an empty map
        if (countryConfigurations == null)
        {
            return countryConfigurationsMap;
        }

        // The map to be mapped was not null, so let's loop through it and map each {@link CustomConfiguration}
        for (Map.Entry<String, CustomConfiguration> entry : countryConfigurations.entrySet())
        {
            // A null country value is mapped to an empty CustomConfigurationData rather than kept
            // as null, so getCountryConfiguration returns an object for every key that is present.
            countryConfigurationsMap.put(entry.getKey(),
                    CustomConfigurationDataMapper.toDomainEntry(entry.getValue()));
        }

        return countryConfigurationsMap;
    }

    /**
     * Maps a {@link CustomMarketConfiguration} to a {@link CustomMarketConfigurationData} object
     * @param customMarketConfiguration The object to be mapped
     * @return The mapped object
     */
    public static CustomMarketConfigurationData toDomainEntity(CustomMarketConfiguration customMarketConfiguration)
    {
        CustomMarketConfigurationData customMarketConfigurationData = new CustomMarketConfigurationData();

        // If we do not have a custom market configuration to map, we return an empty one
        if (customMarketConfiguration == null)
        {
            return customMarketConfigurationData;
        }

        // Unlike CustomConfigurationDataMapper, this copies all five inherited fields, including
        // the error and survey paths.
        customMarketConfigurationData.setHydraPath(customMarketConfiguration.getHydraPath());
        customMarketConfigurationData.setHydraErrorPath(customMarketConfiguration.getHydraErrorPath());
        customMarketConfigurationData.setHydraSurveyPath(customMarketConfiguration.getHydraSurveyPath());
        customMarketConfigurationData.setHydraParams(customMarketConfiguration.getHydraParams());
        customMarketConfigurationData.setTrackers(customMarketConfiguration.getTrackers());
        customMarketConfigurationData.setCountryConfiguration(
                mapCountryConfigurations(customMarketConfiguration.getCountryConfiguration()));
        return customMarketConfigurationData;
    }
}
