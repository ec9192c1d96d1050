/*
 * Injector contract that HomeFeedBaseFragment reaches by casting its generated component before
 * passing itself.
 */
package com.norravia.homefeed;

public interface HomeFeedFragmentInjector {
    void injectHomeFeedFragment(HomeFeedFragment fragment);
}
