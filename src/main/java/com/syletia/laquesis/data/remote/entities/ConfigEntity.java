/*
 * Survey-level settings read from a survey's "config" object: two values in seconds, each 0 when
 * its key is absent. toString labels the values with their JSON key names rather than the field
 * names.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

public class ConfigEntity {

    @SerializedName("next_survey_allowed_in_sec")
    private int nextSurveyAllowedInSec;
    @SerializedName("delay_render_in_sec")
    private int delayRenderInSec;

    public int getDelayRenderInSec() {
        return delayRenderInSec;
    }

    public int getNextSurveyAllowedInSec() {
        return nextSurveyAllowedInSec;
    }

    public void setDelayRenderInSec(int delay_render_in_sec) {
        this.delayRenderInSec = delay_render_in_sec;
    }

    public void setNextSurveyAllowedInSec(int next_survey_allowed_in_sec) {
        this.nextSurveyAllowedInSec = next_survey_allowed_in_sec;
    }

    @Override
    public String toString() {
        // For example, values 30 and 2 print as Config{next_survey_allowed_in_sec =
        // '30',delay_render_in_sec = '2'}.
        return "Config{next_survey_allowed_in_sec = '" + nextSurveyAllowedInSec + "',delay_render_in_sec = '" + delayRenderInSec + '\'' + "}";
    }
}
