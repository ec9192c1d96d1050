/*
 * Extends a configuration block with per-country overrides in a map keyed by country, which the
 * market mapper fills with one CustomConfigurationData per source entry.
 */
package com.solrarel.clm.clm_android_ninja_base.data.domain;

import java.util.Map;

public class CustomMarketConfigurationData extends CustomConfigurationData
{
    /**
     * Null until set; the mapper always sets a map, empty when the source has none, and never
     * stores null values in it.
     */
    public Map<String, CustomConfigurationData> countryConfiguration;

    public boolean containsCountryConfiguration(String country)
    {
        return countryConfiguration.containsKey(country);
    }

    public CustomConfigurationData getCountryConfiguration(String country)
    {
        return countryConfiguration.get(country);
    }

    public void setCountryConfiguration(Map<String, CustomConfigurationData> ccd)
    {
        countryConfiguration = ccd;
    }

    @Override
    public String toString()
    {
        return "CustomMarketConfigurationData{\n" + super.toString() +
                "\ncountryConfiguration=" + countryConfiguration +
                "\n}";
    }
}
