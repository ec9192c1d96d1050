/*
 * Library configuration whose optional settings are boxed values or lists, so null means unset.
 * apply overlays the set fields of another config onto this one, and the getters turn unset values
 * into defaults. Debug gates the rest: outside debug mode the environment reads as PROD, forced
 * update is off, and the debug update intervals are stored as 0.
 */
package com.syletia.laquesis.domain.entities;

import java.util.List;

public class LaquesisConfig {

    public static final Environment DEFAULT_ENVIRONMENT = Environment.PROD;

    /**
     * Wrappers rather than primitives, so apply can tell an unset field from false or 0.
     */
    public Boolean debug;
    public Boolean log;
    public Boolean forceUpdate;
    public Environment environment;
    public String countryCode;
    public String brandName;
    public String appVersion;
    public List<Flag> debugFlagList;
    public List<AbTest> debugAbTestList;
    public Integer debugNextForegroundUpdateInMinutes;
    public Integer debugNextBackgroundUpdateInMinutes;

    public LaquesisConfig() {

    }

    /**
     * Copies only non-null fields, so a partial config changes just what it sets. Lists are taken
     * by reference and replace the current ones rather than merging with them.
     */
    public void apply(LaquesisConfig config) {
        if (config.countryCode != null)
            this.countryCode = config.countryCode;
        if (config.brandName != null)
            this.brandName = config.brandName;
        if (config.appVersion != null)
            this.appVersion = config.appVersion;
        if (config.environment != null)
            this.environment = config.environment;
        if (config.debugAbTestList != null)
            this.debugAbTestList = config.debugAbTestList;
        if (config.debugFlagList != null)
            this.debugFlagList = config.debugFlagList;
        if (config.debugNextForegroundUpdateInMinutes != null)
            this.debugNextForegroundUpdateInMinutes = config.debugNextForegroundUpdateInMinutes;
        if (config.debugNextBackgroundUpdateInMinutes != null)
            this.debugNextBackgroundUpdateInMinutes = config.debugNextBackgroundUpdateInMinutes;
        if (config.log != null)
            this.log = config.log;
        if (config.debug != null)
            this.debug = config.debug;
        if (config.forceUpdate != null)
            this.forceUpdate = config.forceUpdate;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<AbTest> getDebugAbTestList() {
        return debugAbTestList;
    }

    public List<Flag> getDebugFlagList() {
        return debugFlagList;
    }

    public Integer getDebugNextBackgroundUpdateInMinutes() {
        // An unset value reads as 0.
        return debugNextBackgroundUpdateInMinutes != null ? debugNextBackgroundUpdateInMinutes : 0;
    }

    public Integer getDebugNextForegroundUpdateInMinutes() {
        return debugNextForegroundUpdateInMinutes != null ? debugNextForegroundUpdateInMinutes : 0;
    }

    public Environment getEnvironment() {
        // Example: environment null with debug true gives DEFAULT_ENVIRONMENT, which is PROD. Any
        // environment with debug unset also gives PROD.
        Environment result = environment;
        if( result == null)
            result = DEFAULT_ENVIRONMENT;

        // Outside debug mode the environment is always PROD
        if(!isDebug())
            result = Environment.PROD;

        return result;
    }

    public boolean isDebug() {
        return debug != null ? debug : false;
    }

    public LaquesisConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public LaquesisConfig setDebugAbTestList(List<AbTest> debugAbTestList) {
        this.debugAbTestList = debugAbTestList;
        return this;
    }

    public LaquesisConfig setDebugEnvironment(Environment environment) {
        this.environment = environment;
        return this;
    }

    public LaquesisConfig setDebugFlagList(List<Flag> debugFlagList) {
        this.debugFlagList = debugFlagList;
        return this;
    }

    public LaquesisConfig setDebugForceUpdate(boolean forceUpdate){
        this.forceUpdate = forceUpdate;
        return this;
    }


    public LaquesisConfig setDebugNextBackgroundUpdateInMinutes(int debugNextBackgroundUpdateInMinutes) {
        // Reads debug at call time, so it must follow setDebug(true). Calling
        // setDebugNextBackgroundUpdateInMinutes(5) first stores 0.
        this.debugNextBackgroundUpdateInMinutes = isDebug() ? debugNextBackgroundUpdateInMinutes : 0;
        return this;
    }

    public LaquesisConfig setDebugNextForegroundUpdateInMinutes(int debugNextForegroundUpdateInMinutes) {
        // Same ordering rule as the background setter.
        this.debugNextForegroundUpdateInMinutes = isDebug() ? debugNextForegroundUpdateInMinutes : 0;
        return this;
    }

    public LaquesisConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public boolean shouldForceUpdate() {
        // Both debug and forceUpdate must be true; an unset value counts as false.
        boolean shouldForceUpdate = (forceUpdate != null) ? forceUpdate : false;
        return (isDebug() && shouldForceUpdate);
    }

    public boolean shouldLog() {
        return log != null ? log : false;
    }

    /**
     * Sets only the three identity strings; every Boolean, Integer and list setting stays null
     * until it is set or applied.
     */
    public LaquesisConfig(String countryCode, String brandName, String appVersion) {
        this.countryCode = countryCode;
        this.brandName = brandName;
        this.appVersion = appVersion;
    }

}
