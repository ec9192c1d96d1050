/*
 * Contract for startup hooks that receive the Application through attachApplication.
 */
package pl.velvolin.initialiser;

import android.app.Application;

public interface ApplicationInitialiser {
    void attachApplication(Application app);
}
