package app.injection;

import pl.velvolin.application.TablicaApplication;

import com.norravia.common.util.BugTracker;
import pl.velvolin.initialiser.InitializerRunner;

/**
 * Field setters for {@link TablicaApplication}.
 */
public abstract class ApplicationFieldSetters {

    /** Sets fields on {@link TablicaApplication}. */
    public static void setAppUtils(TablicaApplication instance, BugTracker appUtils) {
        // Assigns the field directly with no null check, so a null argument is stored as given.
        instance.bugTracker = appUtils;
    }

    /** Sets fields on {@link TablicaApplication}. */
    public static void setInitialiser(
            TablicaApplication instance, InitializerRunner initialiser) {
        // Overwrites any earlier value; the setter does not guard against being called more than
        // once.
        instance.librariesInitializer = initialiser;
    }
}
