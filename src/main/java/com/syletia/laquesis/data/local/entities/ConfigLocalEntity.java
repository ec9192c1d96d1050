/*
 * Stored per-survey timing settings in whole seconds: how long before another survey is allowed,
 * and a delay before rendering. SurveyLocalEntity carries one of these.
 */
package com.syletia.laquesis.data.local.entities;

public class ConfigLocalEntity {

    /**
     * These are primitive ints, so an unset value reads as 0 rather than null.
     */
    private int nextSurveyAllowedInSec;
    private int delayRenderInSec;

    public ConfigLocalEntity(int nextSurveyAllowedInSec, int delayRenderInSec) {
        this.nextSurveyAllowedInSec = nextSurveyAllowedInSec;
        this.delayRenderInSec = delayRenderInSec;
    }

    public int getDelayRenderInSec() {
        return delayRenderInSec;
    }

    public int getNextSurveyAllowedInSec() {
        return nextSurveyAllowedInSec;
    }

    public void setDelayRenderInSec(int delayRenderInSec) {
        this.delayRenderInSec = delayRenderInSec;
    }

    public void setNextSurveyAllowedInSec(int nextSurveyAllowedInSec) {
        this.nextSurveyAllowedInSec = nextSurveyAllowedInSec;
    }
}
