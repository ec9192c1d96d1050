/*
 * Holds the state of one survey while the user moves through it: the current page index, the
 * answers keyed by question id, and a page history used to go back after rule-based jumps. Each
 * page is treated as having one question, namely its first. prepareData creates an empty answer
 * for every page that is not static text, and the setters then only fill in answers that already
 * exist. onNextPressed follows the page rules or steps forward, while onBackPressed unwinds the
 * history. Done and dismiss send every answer to tracking before the survey event. The listener
 * must be set before prepareData, because a page without a question makes it call finishActivity.
 */
package com.syletia.laquesis.viewmodel;

import android.text.TextUtils;

import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.data.eventTracking.NinjaEventTracker;
import com.syletia.laquesis.domain.entities.Options;
import com.syletia.laquesis.domain.entities.Pages;
import com.syletia.laquesis.domain.entities.Questions;
import com.syletia.laquesis.domain.entities.Rules;
import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.domain.entities.SurveyEvent;
import com.syletia.laquesis.main.Laquesis;
import com.syletia.laquesis.surveys.entities.SurveyAnswerEntity;
import com.syletia.laquesis.surveys.utits.RecyclerViewItemType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyViewModel {

    public SurveyData surveyData;
    public int currentPage;
    public int totalPages;
    public Map<String, SurveyAnswerEntity> entities = new HashMap<>();
    /**
     * Maps a page order to comma-separated page ids. A rule jump appends the destination id under
     * the source page and the source id under the destination page.
     */
    public Map<Integer, String> pageHistory = new HashMap<>();

    public SurveyViewModelListener listener;

    public SurveyViewModel(SurveyData surveyData) {
        this.surveyData = surveyData;
        currentPage = 0;
        totalPages = surveyData.getPages().size();

        trackSurveyEvent(SurveyEvent.SHOW_SURVEY, surveyData);
    }

    public final void trackSurveyEvent(SurveyEvent event, SurveyData surveyData) {
        Laquesis.trackSurvey(event, surveyData.getSurveyIdData());
    }

    public final RecyclerViewItemType getCurrentItemType() {
        if(getCurrentQuestion() != null) {
            return RecyclerViewItemType.fromString(getCurrentQuestion().getType());
        }
        return null;
    }

    //region Internal Methods for Checkbox Entities

    public final void addCheckboxAnswer(String currentQuestionId, SurveyAnswerEntity checkboxEntity, String id) {
        String currentSelection = checkboxEntity.getAnswer();
        if(!currentSelection.equals(""))
        {
            // if option not already in selection, add it to the current selection
            List<String> currentSelectionAsList = Arrays.asList(currentSelection.split(","));
            if (currentSelectionAsList.isEmpty() || currentSelectionAsList.contains(id)) {
                id = currentSelection;
            } else {
                id = currentSelection + "," + id;
            }
        }
        checkboxEntity.setAnswer(id);
        entities.put(currentQuestionId, checkboxEntity);
    }

    public final void removeCheckboxAnswer(String currentQuestionId, SurveyAnswerEntity checkboxEntity, String id) {
        // create a mutable arraylist so we can remove it safely
        ArrayList<String> currentSelectionAsList = new ArrayList<>(Arrays.asList(checkboxEntity.getAnswer().split(",")));

        // Removing "a" from "a,b" leaves "b". An id that is not in the list leaves the answer as
        // it was, although it is still rejoined and stored.
        int index = currentSelectionAsList.indexOf(id);
        if(index != -1) {
            currentSelectionAsList.remove(index);
        }
        if(currentSelectionAsList.size() == 0) {
            checkboxEntity.setAnswer("");
            entities.put(currentQuestionId, checkboxEntity);
        }
        else {
            checkboxEntity.setAnswer(TextUtils.join(",", currentSelectionAsList));
            entities.put(currentQuestionId, checkboxEntity);
        }
    }
    //endregion

    public Pages getPage() {
        return this.surveyData.getPages().get(this.currentPage);
    }

    public final List getCurrentAnswers() {
        String questionId = getCurrentQuestionId();

        // Splits the stored answer, so a checkbox answer "a,b" yields ["a","b"] for the rule
        // lookup in onNextPressed.
        if ((questionId != null) && (entities.containsKey(questionId)) && (entities.get(questionId).getAnswer() != null)) {
            return Arrays.asList(entities.get(questionId).getAnswer().split(","));
        }
        // no answer stored for the current question
        return new ArrayList<>();
    }

    /* Gets the current Question from the current page, For now this will only return the first question from the page */
    public Questions getCurrentQuestion() {
        List<Questions> currentQuestions = getPage().getQuestions();

        if(!currentQuestions.isEmpty()) {
            return getPage().getQuestions().get(0);
        }

        // Before it returns null, an empty page is logged, reported as an error and the listener
        // is asked to finish, so callers must handle null.
        Logger.e("SurveyViewModel", "Survey Id [" + this.surveyData.getId() + "] page [" + getPage().getId() + "] has no question. Finishing the survey.");
        new NinjaEventTracker().trackError("Page Survey has no question.", "getCurrentQuestion","noQuestionForPage");
        listener.finishActivity();
        return null;
    }


    public String getCurrentQuestionId() {
        return getCurrentQuestion() != null ? getCurrentQuestion().getId() : null;
    }

    public List<Rules> getRules() {
        return getPage().getRules();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        // Returns the index of the last page: 5 pages give 4.
        return totalPages - 1;
    }

    public Map<String, SurveyAnswerEntity> getEntities() {
        return entities;
    }

    /**
     * Sends every answer's event, plus the Other event when Other data exists, and then replaces
     * the map. A map obtained earlier from getEntities still holds the old answers.
     */
    public final void trackAndClearEntities() {
        if(!entities.isEmpty()) {
            for(Map.Entry<String, SurveyAnswerEntity> mapentry : entities.entrySet()) {
                SurveyAnswerEntity entry = mapentry.getValue();

                // Track Answers
                Laquesis.trackSurvey(entry.getEvent(), entry.getAnswerData());

                // Track Other Option if needed
                if(!entry.getOtherAnswerData().isEmpty()) {
                    Laquesis.trackSurvey(entry.getOtherEvent(), entry.getOtherAnswerData());
                }
            }
            entities = new HashMap<>();
        }
    }

    //region Listener Calls
    public void addViewModelListener(SurveyViewModelListener surveyViewModelListener) {
        listener = surveyViewModelListener;
    }

    /**
     * Answers are tracked before the finish event, and the listener is notified last.
     */
    public void onDonePressed() {
        trackAndClearEntities();
        trackSurveyEvent(SurveyEvent.FINISH_SURVEY, surveyData);
        listener.onDonePressed();
    }

    public void onDismiss(){
        trackAndClearEntities();
        trackSurveyEvent(SurveyEvent.DISMISS_SURVEY, surveyData);
    }

    public void onNextPressed() {
        if(!getRules().isEmpty()) {
            // A rule can pick a destination from the current answers. When none matches, or the
            // page has no rules, the index moves to the next page and no history is written.
            Pages destinationPage = this.surveyData.getPageOrderFromRule(getCurrentAnswers(), getRules());
            if (destinationPage != null) {
                if(pageHistory.containsKey(currentPage)) {
                    pageHistory.put(currentPage, pageHistory.get(currentPage) + "," + destinationPage.getId());
                    String targetHistory = pageHistory.get(destinationPage.getOrder());
                    pageHistory.put(destinationPage.getOrder(), targetHistory == null ? getPage().getId() : targetHistory + "," + getPage().getId());
                }
                else {
                    // Example: page order 0 with id p0 jumping to order 3 with id p3 gives
                    // {0:"p3", 3:"p0"}, which is what lets onBackPressed return from page 3 to p0.
                    pageHistory.put(currentPage, destinationPage.getId());
                    pageHistory.put(destinationPage.getOrder(), getPage().getId());
                }
                currentPage = destinationPage.getOrder();
            } else {
                currentPage++;
            }
        }
        else {
            currentPage++;
        }
        if (getCurrentItemType() == RecyclerViewItemType.CHECKBOX
                || getCurrentItemType() == RecyclerViewItemType.RADIO) {
            // Options carried forward have to be rebuilt on arrival, because the answers they
            // depend on may have changed since the page was last shown.
            applyCarriedForwardOptions();
        }
        listener.onNextPressed();
    }

    /**
     * Takes the last id stored for the current page and shortens that entry. A single-id entry is
     * returned whole and its key is removed, so {3:"p0"} yields "p0" and leaves no key 3.
     */
    public final String popPreviousPageId() {
        String retVal = "";
        String pagesRaw = pageHistory.get(currentPage);

        if(pagesRaw != null) {
            retVal = pagesRaw;
            // convert to array list so we can remove
            List<String> pages = new ArrayList<>(Arrays.asList(pagesRaw.split(",")));
            int lastIndex = pages.size() -1;
            if(!pages.isEmpty() && lastIndex > 0) {
                retVal = pages.get(lastIndex);
                pages.remove(lastIndex);
                pageHistory.put(currentPage, TextUtils.join(",", pages));
            }
            else {
                pageHistory.remove(currentPage);
            }
        }
        return retVal;
    }

    /**
     * Applies the same trim as popPreviousPageId to the page just reached. This drops the forward
     * link the jump had recorded, so with {0:"p3"} it removes key 0.
     */
    public final void removeLastHistoryEntry() {
        String pagesRaw = pageHistory.get(currentPage);
        if(pagesRaw != null) {
            List<String> pages = new ArrayList<>(Arrays.asList(pagesRaw.split(",")));
            int lastIndex = pages.size() -1;
            if(!pages.isEmpty() && lastIndex > 0) {
                pages.remove(lastIndex);
                pageHistory.put(currentPage, TextUtils.join(",", pages));
            }
            else {
                pageHistory.remove(currentPage);
            }
        }
    }

    public void onBackPressed() {
        String prevPage = popPreviousPageId();
        // With no recorded jump, or an id that matches no page, going back simply moves one page
        // down.
        if(prevPage != null && !prevPage.equals("")) {
            Pages page = surveyData.getPageForId(prevPage);
            if(page != null) {
                currentPage = page.getOrder();
                removeLastHistoryEntry();
            }
            else {
                currentPage --;
            }
        }
        else {
            currentPage --;
        }
        listener.onBackPressed();
    }
    //endregion

    //region Data Setters
    public void setEditTextData(String text, boolean isOther) {
        String questionId = getCurrentQuestionId();
        SurveyAnswerEntity data = entities.get(questionId);

        if (data != null){
            data.setOther(isOther);

            if(isOther) {
                data.setOtherAnswer(text);
            } else {
                data.setOtherOptionId("");
                data.setAnswer(text);
            }
            entities.put(questionId, data);
        }
    }

    /**
     * One method to set all data
     * @param id, the selected option id
     * @param checked, whether the checkbox was checked
     * @param isOther, if this is related to the Other checkbox option
     */
    public void setCheckBoxData(String id, boolean checked, boolean isOther) {
        String currentQuestionId = getCurrentQuestionId();
        SurveyAnswerEntity entity = entities.get(currentQuestionId);
        // Does nothing for a question without a prepared entity, such as a static text page.
        if (entity == null) {
            return;
        }
        if (isOther) {
            if (checked) {
                addOtherCheckboxAnswer(currentQuestionId, entity, id);
            } else {
                removeOtherCheckboxAnswer(currentQuestionId, entity, id);
            }
        } else {
            if (checked) {
                addCheckboxAnswer(currentQuestionId, entity, id);
            } else {
                removeCheckboxAnswer(currentQuestionId, entity, id);
            }
        }
    }

    /**
     * The Other option is recorded as both the Other id and a normal entry in the answer list, so
     * rules and required checks see it like any other choice.
     */
    public final void addOtherCheckboxAnswer(String currentQuestionId, SurveyAnswerEntity entity, String id) {
        entity.setOtherOptionId(id);
        entity.setOther(true);

        addCheckboxAnswer(currentQuestionId, entity, id);
    }

    public final void removeOtherCheckboxAnswer(String currentQuestionId, SurveyAnswerEntity entity, String id) {
        entity.setOtherOptionId("");
        entity.setOther(false);

        removeCheckboxAnswer(currentQuestionId, entity, id);
    }

    /**
     * The new id replaces the whole answer. The Other option id is set when isOther is true and
     * left unchanged otherwise.
     */
    public void setRadioButtonData(String id, boolean isOther) {
        String currentQuestionId = getCurrentQuestionId();
        SurveyAnswerEntity data = entities.get(currentQuestionId);

        if (data != null) {
            data.setOther(isOther);
            data.setAnswer(id);

            if(isOther) {
                data.setOtherOptionId(id);
            }

        }
    }
    //endregion

    //region Options Handling
    public final void applyCarriedForwardOptions() {
        // Rebuilds the options this question takes from an earlier question's answers. Options
        // flagged as carried forward from a previous visit are removed before new ones are built
        // from the stored answer, so repeated visits do not duplicate them.
        Questions currentQuestion = getCurrentQuestion();
        List<Options> currentOptions = currentQuestion.getOptions();
        String questionId = currentQuestion.userPreviousAnswersFromQuestionId();
        if(questionId != null) {
            SurveyAnswerEntity entity = entities.get(questionId);
            if(entity != null) {
                List<String> previousAnswers = Arrays.asList((entity.getAnswer().split(",")));
                List<Options> newOptions = this.surveyData.optionsForUsingFromQuestion(questionId, previousAnswers, currentQuestion.useSelectedAnswers());

                // Iterating backwards keeps the remaining indexes valid while items are removed.
                for(int i = currentOptions.size() - 1; i > -1; i--) {
                    if(currentOptions.get(i).isCarriedForward()) {
                        currentOptions.remove(i);
                    }
                }
                // The new options are inserted before the last remaining option, which keeps that
                // option at the end. When no options remain they are added at the start.
                currentOptions.addAll(Math.max(currentOptions.size() - 1, 0),newOptions);
                this.getCurrentQuestion().setOptions(currentOptions);
            }
        }
    }
    //endregion

    //region Preparation and Validation
    public void prepareData() {
        // Uses currentPage as the loop cursor, which is why it is reset to 0 afterwards. Stops at
        // the first page that has no question.
        for (; this.currentPage < this.totalPages; this.currentPage++) {
            if (getCurrentItemType() != RecyclerViewItemType.STATICTEXT) {
                if (getCurrentQuestionId() == null) {
                    listener.finishActivity();
                    break;
                }
                // Each answer records the survey id, page id and question id. The setters depend
                // on this entry existing.
                SurveyAnswerEntity entity = new SurveyAnswerEntity(String.valueOf(this.surveyData.getId()), getPage().getId(), getCurrentQuestionId());
                entities.put(getCurrentQuestionId(), entity);
            }
        }
        // set current page and total pages back to initial values
        this.currentPage = 0;
        this.totalPages = this.surveyData.getPages().size();
    }

    public boolean validateRequiredAnswers() {
        for (Questions question : this.getPage().getQuestions()) {
            // prepareData made an entity for each question, so a required one needs a non-empty answer.
            SurveyAnswerEntity entity = entities.get(question.getId());
            // A required question fails when its entity is missing or its answer is an empty
            // string.
            if (question.isRequired() && (entity == null || entity.getAnswer().isEmpty())) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns the order of the current page, which onNextPressed and onBackPressed keep in step
     * with currentPage.
     */
    public int nextPage() {
        Pages page = getPage();
        return page.getOrder();
    }


    //endregion

}
