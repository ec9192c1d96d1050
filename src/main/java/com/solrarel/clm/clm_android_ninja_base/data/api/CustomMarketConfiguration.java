/*
 * Adds error and survey stream paths and per-country configurations to the inherited Hydra params,
 * path and tracker list.
 */
package com.solrarel.clm.clm_android_ninja_base.data.api;

import java.util.Map;

/** A market's custom configuration, with its countries' (read by CustomMarketConfigurationDataMapper). */
public class CustomMarketConfiguration extends CustomConfiguration {
    private String hydraErrorPath;
    private String hydraSurveyPath;
    /**
     * Country values are plain CustomConfiguration objects, so they carry no error or survey path.
     */
    private Map<String, CustomConfiguration> countryConfiguration;

    public String getHydraErrorPath() {
        return hydraErrorPath;
    }

    public String getHydraSurveyPath() {
        return hydraSurveyPath;
    }

    public Map<String, CustomConfiguration> getCountryConfiguration() {
        return countryConfiguration;
    }
}
