/*
 * Renames an event and its parameters for one tracker and decides what is sent, using a table from
 * original names to NameMapping entries queried by the tracker's mapping key. getTrackingInfo
 * drives it: each parameter is renamed by getMappedName and kept or dropped by
 * getMappedParamValue, then buildMappedTrackingInfo renames the event or falls back to
 * buildTrackingInfo and the tracker's own default. The shared instance holds the table, which
 * setMappings replaces as a whole.
 */
package com.solrarel.clm.clm_android_ninja_base.mappers;

import com.solrarel.clm.clm_android_ninja_base.data.domain.NameMapping;
import com.solrarel.clm.clm_android_ninja_base.trackers.Tracker;

import java.util.HashMap;
import java.util.Map;

public class MappingManager {

  public static MappingManager instance;
  /**
   * Starts empty, so until setMappings runs every name passes through unchanged and keep-or-drop
   * falls to the tracker defaults.
   */
  public Map mappings = new HashMap<>();

  public static MappingManager getInstance() {
    if (instance == null) {
      instance = new MappingManager();
    }
    return instance;
  }

  public final TrackingInfo buildTrackingInfo(Tracker tracker, String newName, Map<String, Object> params) {
    if (tracker.shouldTrackEventByDefault()) {
      return new TrackingInfo(newName, params);
    }
    return new TrackingInfo(false);
  }

  /**
   * Keep-or-drop decision for one parameter: a mapped non-null value is returned as is and, not
   * being a Boolean, keeps the parameter; an entry for this tracker that yields null drops it; an
   * unmapped name follows shouldAddParamByDefault.
   */
  public final Object getMappedParamValue(Tracker tracker, String eventName) {
    String trackerKey = tracker.getKeyForMapping();
    if (mappings.containsKey(eventName)) {
      NameMapping nameMapping = (NameMapping) mappings.get(eventName);

      if (nameMapping.containsNameByTracker(trackerKey)) {
        Object property = nameMapping.getNameByTracker(trackerKey);

        if (property == null) {
          return Boolean.FALSE;
        }

        return property;
      }
    }

    if (tracker.shouldAddParamByDefault()) {
      return Boolean.TRUE;
    }
    return Boolean.FALSE;
  }

  /**
   * Returns the original name when it has no entry or its entry has nothing for this tracker key.
   */
  public final String getMappedName(String trackerKey, String name) {
    if (mappings.containsKey(name)) {
      NameMapping nameMapping = (NameMapping) mappings.get(name);
      if (nameMapping.containsNameByTracker(trackerKey)) {
        return nameMapping.getNameByTracker(trackerKey);
      }
    }

    return name;
  }

  /**
   * A null name for this tracker is treated like an absent entry, so the tracker's default decides
   * and the original event name is kept.
   */
  public final TrackingInfo buildMappedTrackingInfo(Tracker tracker, String eventName, Map<String, Object> mappedParams) {
    if (mappings.containsKey(eventName)) {
      NameMapping nameMapping = (NameMapping) mappings.get(eventName);

      String mappedEventName = nameMapping.getNameByTracker(tracker.getKeyForMapping());

      if (mappedEventName == null) {
        return buildTrackingInfo(tracker, eventName, mappedParams);
      }

      return new TrackingInfo(mappedEventName, mappedParams);
    }

    return buildTrackingInfo(tracker, eventName, mappedParams);
  }

  public TrackingInfo getTrackingInfo(String trackerName, Tracker tracker, String eventName, Map<String, Object> paramMap) throws Exception {

    Map<String, Object> mappedParams = new HashMap<>();
    for (Map.Entry<String, Object> eachEntry : paramMap.entrySet()) {
      String paramName = eachEntry.getKey();
      Object paramValue = eachEntry.getValue();
      String mappedName = getMappedName(tracker.getKeyForMapping(), paramName);

      Object isParamValid = getMappedParamValue(tracker, paramName);

      // Example: param "a" mapped to "alpha" for this tracker yields the String "alpha", not a
      // Boolean, so {"a": 1} becomes {"alpha": 1}; only a Boolean FALSE skips the entry.
      if (isParamValid instanceof Boolean) {
        if (!((Boolean) isParamValid)) {
          continue;
        }
      }

      mappedParams.put(mappedName, paramValue);
    }

    return buildMappedTrackingInfo(tracker, eventName, mappedParams);
  }

  public void setMappings(Map<String, NameMapping> mappings) {
    this.mappings = mappings;
  }
}
