/*
 * Injects a MyAdsListActivity; BaseMyAdsListActivity casts its component to this.
 */
package com.norravia.myads.impl.list;

public interface MyAdsListActivityInjector {
    void inject(final MyAdsListActivity activity);
}
