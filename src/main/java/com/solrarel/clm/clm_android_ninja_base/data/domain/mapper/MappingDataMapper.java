package com.solrarel.clm.clm_android_ninja_base.data.domain.mapper;

import com.solrarel.clm.clm_android_ninja_base.data.api.CustomMarketConfiguration;
import com.solrarel.clm.clm_android_ninja_base.data.api.MappingConfiguration;
import com.solrarel.clm.clm_android_ninja_base.data.api.MappingDataEntity;
import com.solrarel.clm.clm_android_ninja_base.data.api.TrackerConfigurations;
import com.solrarel.clm.clm_android_ninja_base.data.domain.CustomMarketConfigurationData;
import com.solrarel.clm.clm_android_ninja_base.data.domain.MappingData;
import com.solrarel.clm.clm_android_ninja_base.data.domain.NameMapping;
import com.solrarel.clm.clm_android_ninja_base.data.domain.tracker_configuration.TrackerConfigurationData;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Turns a MappingDataEntity into MappingData. Every nested map it builds is non-null, but the
 * top-level result can be null.
 */
public class MappingDataMapper
{
    /**
     * Maps a {@link MappingConfiguration} to a map of {@link NameMapping}
     * @param namingMappingConfigObject The object to be mapped
     * @return The mapped object
     */
    public static Map<String, NameMapping> mapNameMappings(MappingConfiguration namingMappingConfigObject)
    {
        Map<String, NameMapping> nameMappingMap = new HashMap<>();

        // If there is no {@link MappingConfiguration}, we just return an empty map
        if (namingMappingConfigObject == null)
        {
            return nameMappingMap;
        }

        // The {@link MappingConfiguration} is not null, so let's iterate through its mappings
        Set<Map.Entry<String, Map<String, String>>> namesSet = namingMappingConfigObject.getMappingByTracker().entrySet();
        for (Map.Entry<String, Map<String, String>> eventNameMap : namesSet)
        {
            String key = eventNameMap.getKey();
            Map<String, String> mapping = eventNameMap.getValue();
            // Each inner map is wrapped without copying; a null inner map is kept and only fails
            // later, when a lookup is made on that NameMapping.
            nameMappingMap.put(key, new NameMapping(mapping));
        }

        return nameMappingMap;
    }


    /**
     * Maps a map of {@link CustomMarketConfiguration} to a map of {@link CustomMarketConfigurationData}
     * @param customMarketConfigurationMap The map to be mapped
     * @return The mapped map
     */
    public static Map<String, CustomMarketConfigurationData> mapCustomMarketConfigurations(
            Map<String, CustomMarketConfiguration> customMarketConfigurationMap)
    {
        Map<String, CustomMarketConfigurationData> customMarketConfigurationDataMap = new HashMap<>();

        // If we do not have any custom markets to map, we return an empty map
        if (customMarketConfigurationMap == null)
        {
            return customMarketConfigurationDataMap;
        }

        // customMarketConfigurationMap is not null, let's loop through it and map each item
        Set<Map.Entry<String, CustomMarketConfiguration>> customMarketConfigurationEntries = customMarketConfigurationMap.entrySet();
        for (Map.Entry<String, CustomMarketConfiguration> entry : customMarketConfigurationEntries)
        {
            // A null map value becomes an empty CustomMarketConfigurationData, not null.
            customMarketConfigurationDataMap.put(entry.getKey(),
                    CustomMarketConfigurationDataMapper.toDomainEntity(entry.getValue()));
        }

        return customMarketConfigurationDataMap;
    }


    /**
     * Maps a map of {@link TrackerConfigurations} to a map of {@link TrackerConfigurationData}
     * @param trackersConfigurationsMap The map to be mapped
     * @return The mapped map
     */
    public static Map<String, TrackerConfigurationData> mapTrackerConfigurations(Map<String, TrackerConfigurations> trackersConfigurationsMap)
    {
        Map<String, TrackerConfigurationData> trackerConfigurationDataMap = new HashMap<>();

        // If trackersConfigurationsMap is null, we return an empty map
        if (trackersConfigurationsMap == null)
        {
            return trackerConfigurationDataMap;
        }

        // trackersConfigurationsMap is not null, so let's loop through it and map it
        Set<Map.Entry<String, TrackerConfigurations>> trackerConfigurationEntries = trackersConfigurationsMap.entrySet();
        for (Map.Entry<String, TrackerConfigurations> entry : trackerConfigurationEntries)
        {
            // A null value in this map reaches TrackerConfigurationDataMapper, which dereferences
            // it and throws.
            trackerConfigurationDataMap.put(entry.getKey(),
                    TrackerConfigurationDataMapper.toDomainEntity(entry.getValue()));
        }

        return trackerConfigurationDataMap;
    }

    /**
     * Maps a MappingDataEntity to a MappingData object
     * @param mappingDataEntity The object to be mapped
     * @return The mapped object
     */
    public static MappingData toDomainEntity(MappingDataEntity mappingDataEntity)
    {
        // Null input yields a null result, unlike the helper mappers, which return empty objects
        // or maps; callers must check for null.
        MappingData mappingData = null;

        // If we need to map a valid entity, we instantiate a new DomainEntity and return it
        if (mappingDataEntity != null)
        {
            mappingData = new MappingData();
            mappingData.setNameMappings(mapNameMappings(mappingDataEntity.getNamingMappings()));
            mappingData.setTrackerConfigurations(mapTrackerConfigurations(mappingDataEntity.getTrackersConfigurations()));
            mappingData.setCustomMarketConfigurations(mapCustomMarketConfigurations(mappingDataEntity.getCustomMarketConfigurations()));
            // The tracker list and version are passed straight through, so either one can be null.
            mappingData.setAvailableTrackers(mappingDataEntity.getTrackersIDs());
            mappingData.setMatrixVersion(mappingDataEntity.getVersion());
            mappingData.setNextUpdateHour(mappingDataEntity.getUpdateHours());
        }

        return mappingData;
    }
}
