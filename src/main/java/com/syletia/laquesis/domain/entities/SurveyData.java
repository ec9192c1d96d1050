package com.syletia.laquesis.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A survey: its pages, id, the triggers that show it and its timing. It travels in intents (the
 * scanner's notification, the survey screen): its pages, triggers and timing as serialized values.
 */
public class SurveyData implements Parcelable {
    private final List<Pages> pages;
    private final int id;
    private final List<Triggers> triggers;
    private final Config config;

    public SurveyData(List<Pages> pages, int id, List<Triggers> triggers, Config config) {
        this.pages = pages;
        this.id = id;
        this.triggers = triggers;
        this.config = config;
    }

    public List<Pages> getPages() {
        return pages;
    }

    public int getId() {
        return id;
    }

    public List<Triggers> getTriggers() {
        return triggers;
    }

    public Config getConfig() {
        return config;
    }

    /** What every survey event carries to the trackers: the survey's id. */
    public Map<String, Object> getSurveyIdData() {
        Map<String, Object> data = new HashMap<>();
        data.put("survey_id", String.valueOf(id));
        return data;
    }

    /** The page with this id, or null. */
    public Pages getPageForId(String pageId) {
        if (pages != null && pageId != null) {
            for (Pages page : pages) {
                if (pageId.equals(page.getId())) return page;
            }
        }
        return null;
    }

    /**
     * The page that the first rule passing for the current answers leads to, or null when no rule
     * passes (the survey then goes on in page order).
     */
    public Pages getPageOrderFromRule(List<String> answers, List<Rules> rules) {
        if (rules != null) {
            for (Rules rule : rules) {
                if (new PageConitionalOperation(rule).compare(answers)) return getPageForId(rule.getValue());
            }
        }
        return null;
    }

    /**
     * The options of question questionId (on any page) that its answers chose (useSelected) or left
     * unchosen, as new options marked carried forward.
     */
    public List<Options> optionsForUsingFromQuestion(String questionId, List<String> answers, boolean useSelected) {
        List<Options> carried = new ArrayList<>();
        if (pages == null) return carried;
        for (Pages page : pages) {
            for (Questions question : page.getQuestions()) {
                if (!question.getId().equals(questionId)) continue;
                for (Options option : question.getOptions()) {
                    if (option.isCarriedForward() || answers.contains(option.getId()) != useSelected) continue;
                    Options copy = new Options(option.getId(), option.getOrder(), option.getValue());
                    copy.setCarriedForward(true);
                    carried.add(copy);
                }
            }
        }
        return carried;
    }

    public static final Parcelable.Creator<SurveyData> CREATOR = new Parcelable.Creator<SurveyData>() {
        @Override
        @SuppressWarnings("unchecked")
        public SurveyData createFromParcel(Parcel source) {
            List<Pages> pages = (List<Pages>) source.readSerializable();
            int id = source.readInt();
            List<Triggers> triggers = (List<Triggers>) source.readSerializable();
            return new SurveyData(pages, id, triggers, (Config) source.readSerializable());
        }

        @Override
        public SurveyData[] newArray(int size) {
            return new SurveyData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(pages == null ? null : new ArrayList<>(pages));
        dest.writeInt(id);
        dest.writeSerializable(triggers == null ? null : new ArrayList<>(triggers));
        dest.writeSerializable(config);
    }
}
