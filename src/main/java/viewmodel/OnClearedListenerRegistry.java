/*
 * Collects listeners and runs them when clearing happens. Both public methods first call
 * ThreadUtil.ensureMainThread. addOnClearedListener stores a listener only while cleared is false;
 * onCleared2 sets cleared and then calls a() on each stored listener, after which any further
 * addition throws IllegalStateException.
 */
package viewmodel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import lifecycle.ActivityLifecycle;
import lifecycle.ViewModelLifecycle;
import threading.ThreadUtil;

/**
 * Internal implementation of OnClearListener registration
 */
public final class OnClearedListenerRegistry implements ActivityLifecycle, ViewModelLifecycle {
    /**
     * A HashSet, so adding the same listener twice keeps one entry that is called once, and
     * listeners run in no fixed order.
     */
    public final Set<dagger.hilt.android.lifecycle.a_2.a_3> listeners = new HashSet<>();
    public boolean cleared = false;

    public OnClearedListenerRegistry() {
    }

    @Override
    public void addOnClearedListener(dagger.hilt.android.lifecycle.a_2.a_3 listener) {
        ThreadUtil.ensureMainThread();
        this.checkNotCleared();
        this.listeners.add(listener);
    }

    public void onCleared2() {
        ThreadUtil.ensureMainThread();
        // Set before the loop, so a listener that tries to add another listener while being called
        // hits checkNotCleared and throws.
        this.cleared = true;
        Iterator<dagger.hilt.android.lifecycle.a_2.a_3> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            dagger.hilt.android.lifecycle.a_2.a_3 listener = iterator.next();
            listener.a();
        }
    }

    public final void checkNotCleared() {
        if (this.cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        }
    }
}
