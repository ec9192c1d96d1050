/*
 * Builds parameter maps from a ClientConfig. The constructor validates the config, fills params
 * with fixed values (lowercased country as cC, library version, env=dev outside LIVE, app version
 * as v) and copies the config's defaults into defaultParams, which updateParams merges into and
 * replaceParams swaps. Error reports start from a small fresh map built by getBasicParams.
 */
package com.solrarel.clm.clm_android_ninja_base.params;

import com.solrarel.clm.clm_android_ninja_base.ClientConfig;
import com.solrarel.clm.clm_android_ninja_base.Env;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DefaultParams {

  protected String countryCode;
  protected ClientConfig clientConfig;
  protected Map<String, Object> params = new HashMap<>();
  protected Map<String, Object> defaultParams = new HashMap<>();

  /**
   * Throws RuntimeException when the config, its context or its environment is null; trackerExtra
   * runs last as a hook for subclasses, before any subclass field initializers have run.
   */
  public DefaultParams(ClientConfig clientConfig) throws RuntimeException{

    if (clientConfig == null) {
      throw new RuntimeException("ClientConfig can't be null.");
    }

    countryCode = clientConfig.getCountryCode();
    if (clientConfig.getContext() == null) {
      throw new RuntimeException("ClientConfig#getContext() can't be null.");
    }
    if (clientConfig.getEnvironment() == null) {
      throw new RuntimeException("ClientConfig#getEnvironment() can't be null.");
    }

    this.clientConfig = clientConfig;

    if (clientConfig.getDefaultParams() != null) {
      this.defaultParams.putAll(this.clientConfig.getDefaultParams());
    }

    // A null or empty country adds no cC; Locale.ROOT keeps lowercasing independent of the device
    // locale, so "PL" gives "pl".
    if (countryCode != null && !countryCode.equals("")) {
      params.put("cC", countryCode.toLowerCase(Locale.ROOT));
    }
    params.put("ninjaVer", "2.15.1");

    if (this.clientConfig.getEnvironment() != Env.LIVE) {
      params.put("env", "dev");
    }

    String clientVersion = this.clientConfig.getAppVersionValue();
    if (clientVersion != null) {
      params.put("v", clientVersion);
    }

    trackerExtra(clientConfig);
  }

  public void trackerExtra(ClientConfig clientConfig) {
  }

  /**
   * Returns a new map on each call, so getErrorParams can add keys without touching params; a null
   * country gives an empty cC.
   */
  public Map<String, Object> getBasicParams() {
    Map<String, Object> pars = new HashMap<>();
    pars.put("cC", getCountry().toLowerCase(Locale.ROOT));
    pars.put("cH", "android");
    return pars;
  }

  /**
   * Returns the live map, not a copy.
   */
  public Map<String, Object> getParams() {
    return params;
  }

  public Map<String, Object> getDefaultParams() {
    return defaultParams;
  }

  public Map<String, Object> getErrorParams(String info, String method, String tracker) {
    Map<String, Object> errorParams = getBasicParams();
    errorParams.put("method", method);
    errorParams.put("info", info);
    errorParams.put("tracker", tracker);

    return errorParams;
  }

  /**
   * Later updateParams calls write into the map passed here.
   */
  public void replaceParams(Map<String, Object> defParams) {
    defaultParams = defParams;
  }

  public String getCountry() {
    if (countryCode == null) {
      return "";
    }
    return countryCode;
  }

  public void updateParams(Map<String, Object> params) {
    this.defaultParams.putAll(params);
  }
}
