package com.syletia.jobs.belnevex.candidate.ui;

/**
 * Implemented by the generated component; supplies the activity's fields.
 */
public interface PelveTiaDetailsInjector {
    void injectActivity(PelveTiaDetailsActivity activity);
}
