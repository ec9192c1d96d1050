/*
 * Declares one method that accepts a TablicaApplication instance to inject.
 */
package app.injection;

import pl.velvolin.application.TablicaApplication;

public interface ApplicationInjector {

    void inject(TablicaApplication unsafeApplication);
}
