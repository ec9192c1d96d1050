package com.syletia.laquesis.domain.entities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A survey: its pages, id, the triggers that show it and its timing. */
public class SurveyData {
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
}
