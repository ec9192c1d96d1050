/*
 * Injection entry point that MidaRaBaseActivity casts its component to.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth;

public interface MidaRaActivityComponent {
    void inject(MidaRaActivity midaRaActivity);
}
