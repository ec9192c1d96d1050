/*
 * Reads "survey.json" from the app's assets and parses it with Gson into SurveyData. It returns
 * null when opening or reading the file throws an IOException.
 */
package com.syletia.laquesis.main;

import android.content.Context;

import com.google.gson.Gson;
import com.syletia.laquesis.domain.entities.SurveyData;

import java.io.IOException;
import java.io.InputStream;

public class Utility {

    /**
     * Load local survey from assets
     */
    public static SurveyData loadSurveyFromAsset(Context context) {
        String json;
        SurveyData surveyData = null;
        try {

            InputStream is = context.getAssets().open("survey.json");

            // The buffer size comes from available(), and a single read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Gson gsonObject = new Gson();
            surveyData = (SurveyData) gsonObject.fromJson(json, SurveyData.class);

        } catch (IOException ex) {
            // Only IOException is caught, so Gson's JsonSyntaxException, a RuntimeException,
            // propagates out of this method.
            ex.printStackTrace();
        }

        return surveyData;
    }

}
