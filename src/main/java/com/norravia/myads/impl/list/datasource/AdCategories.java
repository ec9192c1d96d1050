package com.norravia.myads.impl.list.datasource;

import java.util.List;

import kotlin.collections.f_2;

public abstract class AdCategories {

    public static final List<String> categories;

    static {
        // The list is built once in the static initializer, so every caller shares the same
        // instance.
        categories = f_2.p(new String[]{"accommodation", "services", "rentals"});
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public static final List getCategories() {
        return categories;
    }
}
