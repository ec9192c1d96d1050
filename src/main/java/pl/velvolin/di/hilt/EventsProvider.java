/*
 * Supplies the UserProfileData built by EventsModule.provideEvents from the Context, bug tracker
 * and session events.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.norravia.common.auth.UserSessionEvents;
import com.norravia.common.util.BugTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.prefs.UserProfileData;

public abstract class EventsProvider implements Factory {
  public static UserProfileData provideEvents(Context context,
      BugTracker bugTracker, UserSessionEvents sessionEvents) {
    // The method is named provideEvents but returns UserProfileData; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(EventsModule.Companion.provideEvents(context, bugTracker, sessionEvents));
  }
}
