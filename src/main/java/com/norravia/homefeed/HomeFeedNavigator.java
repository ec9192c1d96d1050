/*
 * Navigation contract with two operations: going to a destination with a Bundle, or opening a URL
 * string.
 */
package com.norravia.homefeed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface HomeFeedNavigator {
    void navigateTo(Fragment fragment, Bundle bundle);
    void navigateToUrl(Fragment fragment, String url);
}
