/*
 * Injects a MyAdsListFragment; BaseMyAdsListFragment casts its component to this.
 */
package com.norravia.myads.impl.list;

public interface MyAdsListFragmentInjector {
    void inject(final MyAdsListFragment fragment);
}
