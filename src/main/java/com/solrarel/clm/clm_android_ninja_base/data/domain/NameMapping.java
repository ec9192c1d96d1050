/*
 * Wraps a map from tracker to name, keeping the given map itself rather than a copy.
 */
package com.solrarel.clm.clm_android_ninja_base.data.domain;

import java.util.Map;

public class NameMapping
{
    public Map<String, String> mappingsByTracker;

    public NameMapping(Map<String, String> map)
    {
        mappingsByTracker = map;
    }

    /**
     * Tells an absent tracker apart from one mapped to null, which getNameByTracker alone cannot,
     * since both return null.
     */
    public boolean containsNameByTracker(String tracker)
    {
        return mappingsByTracker.containsKey(tracker);
    }


    public String getNameByTracker(String tracker)
    {
        return mappingsByTracker.get(tracker);
    }


    @Override
    public String toString()
    {
        return "NameMapping{" + "mappingsByTracker=" + mappingsByTracker + '}';
    }
}
