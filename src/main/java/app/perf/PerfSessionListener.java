/*
 * A callback that receives a Firebase Performance PerfSession.
 */
package app.perf;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionListener {
    void onPerfSession(PerfSession perfSession);
}
