/*
 * Binds one rating question to a row holding a title, a hint line, a horizontal picker and two
 * optional end labels. setData writes the title and hint, then builds the picker from the
 * question's options and reselects any answer already stored for that question. A pick is passed
 * to the component listener as the chosen item and its index, and the survey listener is told to
 * enable views. passPreviousData and addComponentChangedListener must be called before setData and
 * before the first pick, because restoreSelection reads the answer map and onItemSelected calls
 * the component listener.
 */
package com.syletia.laquesis.surveys.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.customviews.HorizontalPicker;
import com.syletia.laquesis.domain.entities.Options;
import com.syletia.laquesis.domain.entities.Questions;
import com.syletia.laquesis.listener.ComponentInteractionListener;
import com.syletia.laquesis.surveys.R;
import com.syletia.laquesis.surveys.entities.SurveyAnswerEntity;
import com.syletia.laquesis.surveys.listeners.SurveyAdapterListener;

import java.util.List;
import java.util.Map;

public class HorizontalPickerViewHolder extends RecyclerView.ViewHolder{

    public TextView questionTitle;
    public TextView optionInfo;

    public HorizontalPicker picker;

    public TextView notLikelyText;
    public TextView veryLikelyText;

    /**
     * Set again from the question on each bind, so it always matches the question shown last.
     */
    public boolean required;

    public ComponentInteractionListener componentListener;
    public SurveyAdapterListener surveyListener;

    /**
     * Keyed by question id with SurveyAnswerEntity values, which restoreSelection casts to when it
     * reads them.
     */
    public Map answerEntities;

    public HorizontalPickerViewHolder(View itemView, SurveyAdapterListener listener) {
        super(itemView);

        questionTitle = (TextView) itemView.findViewById(R.id.textview_surveys_question);
        optionInfo = (TextView) itemView.findViewById(R.id.textview_option_info);

        picker = (HorizontalPicker) itemView.findViewById(R.id.horizontalPicker);

        notLikelyText = (TextView) itemView.findViewById(R.id.not_likely_textview);
        veryLikelyText = (TextView) itemView.findViewById(R.id.very_likely_textview);
        surveyListener = listener;
    }

    private void bindQuestionText(Questions question, final RecyclerView.ViewHolder holder) {
        String title = question.getTitle();
        required = question.isRequired();
        // A required question titled "How likely?" becomes "How likely?" plus a space and the
        // required symbol; an optional one keeps its title unchanged.
        String completeTitle = title + (required ? " " + holder.itemView.getContext().getString(R.string.laquesis_required_field_symbol) : "");
        questionTitle.setText(completeTitle);

        optionInfo.setText(R.string.laquesis_select_rating_options);
    }

    public void addComponentChangedListener(final ComponentInteractionListener listener) {
            this.componentListener = listener;
    }

    /**
     * Negative indexes are ignored, so nothing is reported and views stay as they are until a real
     * option is picked.
     */
    public final void onItemSelected(HorizontalPicker picker, int index) {
        if(index >= 0) {
                // The final false argument is fixed here, so every pick made on this picker is
                // reported the same way.
                componentListener.onRatingSelectionListener(picker.getItems().get(index), index, false);

                Logger.d("SELECTED INDEX", String.valueOf(index));
                surveyListener.onViewsEnabled(true);
        }
    }

    /**
     * Picks the option whose id equals the stored answer: with option ids o1, o2, o3 and a stored
     * answer "o2", index 1 is selected and views are enabled.
     */
    public final void restoreSelection(HorizontalPicker picker,final Questions currentQuestion) {
        SurveyAnswerEntity entity = (SurveyAnswerEntity)answerEntities.get(currentQuestion.getId());
        List<Options> options = currentQuestion.getOptions();
        for(int index = 0; index < options.size(); ++index) {
            if(entity != null) {
                String currentEntityAnswer = entity.getAnswer();
                Options currentOption = options.get(index);
                String currentOptionId = currentOption.getId();
                // Answers marked as Other are not reselected on the picker, and a null stored
                // answer matches no option.
                if(currentEntityAnswer!= null && currentEntityAnswer.equals(currentOptionId) && entity.getOther() != true) {
                    picker.setSelectedIndex(index);
                    surveyListener.onViewsEnabled(true);
                }
            }
        }
    }

    public final void setupPicker(Questions question) {
        List<Options> options = question.getOptions();
        picker.setVisibility(View.VISIBLE);

        Map<String, Object> properties = question.getProperties();
        // The end labels show only when the question carries properties; otherwise they are hidden
        // so no text from an earlier bind stays on screen.
        if (properties != null && !properties.isEmpty()) {
              notLikelyText.setVisibility(View.VISIBLE);
              veryLikelyText.setVisibility(View.VISIBLE);

            notLikelyText.setText(question.leftRangeText());
            veryLikelyText.setText(question.rightRangeText());
        } else {
            notLikelyText.setVisibility(View.GONE);
            veryLikelyText.setVisibility(View.GONE);
        }
        // The rating items have to exist before restoreSelection sets an index on them.
        picker.createRatingWith(options);
        restoreSelection(picker, question);
        // The change listener is attached last. A restored answer enables views directly instead
        // of going through onItemSelected.
        picker.setChangeListener((selectedPicker, index) -> onItemSelected(selectedPicker, index));
    }


    public void passPreviousData(Map<String, SurveyAnswerEntity> data) {
        answerEntities = data;
    }

    public void setData(Questions question, RecyclerView.ViewHolder holder) {
        bindQuestionText(question, holder);
        setupPicker(question);
    }

}
