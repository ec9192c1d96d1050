/*
 * Holds three ad category strings in a list built once at class load; the getter returns that same
 * list.
 */
package com.norravia.myads.impl.list.datasource;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AdCategories {

    public static final List<String> categories;

    static {
        categories = CollectionsKt.listOf(new String[]{"accommodation", "services", "rentals"});
    }

    public static final List getCategories() {
        return categories;
    }
}
