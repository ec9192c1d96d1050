/*
 * Holds the result of mapping one event for a tracker: the name and parameters to send, and
 * whether to send at all.
 */
package com.solrarel.clm.clm_android_ninja_base.mappers;

import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class TrackingInfo {

  public String name;
  public Map<String, Object> params = new HashMap<>();
  public boolean shouldTrack = true;

  public TrackingInfo(String name, Map<String, Object> params) {
    this.name = name;
    this.params = params;
  }

  /**
   * Sets only the flag, leaving name null and params an empty map; a null argument throws
   * NullPointerException when unboxed.
   */
  public TrackingInfo(Boolean isEnabled) {
    this.shouldTrack = isEnabled;
  }

  public String getName() {
    return name;
  }

  public Map<String, Object> getParams() {
    return params;
  }

  public boolean shouldTrack() {
    return shouldTrack;
  }

  @Override
  public String toString() {
    return "TrackingInfo{" +
        "name='" + name + '\'' +
        ", params=" + StringUtils.mapToString(params) +
        ", shouldTrack=" + shouldTrack +
        '}';
  }

}
