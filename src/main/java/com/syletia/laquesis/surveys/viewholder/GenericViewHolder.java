/*
 * Renders one survey question as a row and reports what the user does through two listeners:
 * componentListener gets each change so the answer can be stored, and surveyListener hears whether
 * the page's navigation should now be enabled. setData picks the layout from the question type.
 * Radio and checkbox types build new option buttons inside optionsLayout, and any other type shows
 * the text field. The stored answer is looked up by question id, and restoring one also enables
 * navigation. addComponentChangedListener must run before the user can change anything, since
 * every change handler calls componentListener directly.
 */
package com.syletia.laquesis.surveys.viewholder;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.laquesis.domain.entities.Options;
import com.syletia.laquesis.domain.entities.Questions;
import com.syletia.laquesis.listener.ComponentInteractionListener;
import com.syletia.laquesis.surveys.R;
import com.syletia.laquesis.surveys.entities.SurveyAnswerEntity;
import com.syletia.laquesis.surveys.listeners.SurveyAdapterListener;
import com.syletia.laquesis.surveys.utits.RecyclerViewItemType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Binds a radio, checkbox or text question: one radio button or checkbox an option (its tag is the
 * option id), or a text field. passPreviousData must be called before setData, so that an earlier
 * answer is shown again. Stored answers are restored before the listeners are attached, so they do
 * not come back as new answers.
 */
public class GenericViewHolder extends RecyclerView.ViewHolder {

    public TextView questionTitle;
    public TextView optionInfo;
    public LinearLayout optionsLayout;
    public EditText answerInput;

    public ComponentInteractionListener componentListener;
    public SurveyAdapterListener surveyListener;

    /**
     * Raw map; storedAnswer casts its entries to SurveyAnswerEntity when reading them, and a null
     * map counts as no stored answers.
     */
    public Map answerEntities;

    /**
     * The watcher from the last text bind, kept so that rebinding this recycled row can detach it
     * before the stored text is set; otherwise that old watcher would report the restored text as
     * a new answer.
     */
    private TextWatcher answerWatcher;

    public GenericViewHolder(View itemView, SurveyAdapterListener listener) {
        super(itemView);
        questionTitle = (TextView) itemView.findViewById(R.id.textview_surveys_question);
        optionInfo = (TextView) itemView.findViewById(R.id.textview_option_info);
        optionsLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout_options);
        answerInput = (EditText) itemView.findViewById(R.id.edittext_answer);
        surveyListener = listener;
    }

    public void addComponentChangedListener(ComponentInteractionListener listener) {
        this.componentListener = listener;
    }

    public void passPreviousData(Map<String, SurveyAnswerEntity> data) {
        answerEntities = data;
    }

    /**
     * Gives "" for a missing map, entry or answer, so callers can split or compare the result
     * without null checks.
     */
    private String storedAnswer(Questions question) {
        SurveyAnswerEntity entity = answerEntities == null ? null : (SurveyAnswerEntity) answerEntities.get(question.getId());
        return entity == null || entity.getAnswer() == null ? "" : entity.getAnswer();
    }

    public void setData(Questions question, RecyclerView.ViewHolder holder) {
        // A required question shows its title, a space, then the symbol; an optional one shows the
        // bare title.
        String required = holder.itemView.getContext().getString(R.string.laquesis_required_field_symbol);
        questionTitle.setText(question.getTitle() + (question.isRequired() ? " " + required : ""));
        // The row may be recycled from another question, so the previous option views are cleared
        // before new ones are built.
        optionsLayout.removeAllViews();
        answerInput.setVisibility(View.GONE);

        // fromString returns null for an unknown type, which takes the else branch and shows a
        // single-line field.
        RecyclerViewItemType type = RecyclerViewItemType.fromString(question.getType());
        if (type == RecyclerViewItemType.RADIO) {
            optionInfo.setText(R.string.laquesis_select_one_option);
            setupRadioButtons(question);
        } else if (type == RecyclerViewItemType.CHECKBOX) {
            optionInfo.setText(R.string.laquesis_select_multiple_options);
            setupCheckBoxes(question);
        } else {
            optionInfo.setText(R.string.laquesis_type_your_answer);
            setupInput(question, type == RecyclerViewItemType.MULTILINE_INPUT);
        }
    }

    private void setupRadioButtons(Questions question) {
        String answer = storedAnswer(question);
        // A RadioGroup keeps one button checked at a time, tracking buttons by view id, hence the
        // generated id for each button below.
        RadioGroup group = new RadioGroup(optionsLayout.getContext());
        optionsLayout.addView(group);
        List<Options> options = question.getOptions();
        for (int index = 0; index < options.size(); index++) {
            Options option = options.get(index);
            AppCompatRadioButton button = new AppCompatRadioButton(optionsLayout.getContext());
            button.setId(View.generateViewId());
            button.setText(option.getValue());
            button.setTag(option.getId());
            button.setTextColor(button.getResources().getColor(R.color.laquesis_colorSurveyText));
            group.addView(button);
            if (option.getId().equals(answer)) {
                button.setChecked(true);
                surveyListener.onViewsEnabled(true);
            }
            final int optionIndex = index;
            button.setOnCheckedChangeListener((view, isChecked) -> {
                // Checking a button makes the group uncheck the old one, which fires this listener
                // with false; only the true call reports, so one tap gives one report.
                if (isChecked) {
                    componentListener.onRadioButtonSelectionListener(view, optionIndex, false);
                    surveyListener.onViewsEnabled(true);
                }
            });
        }
    }

    private void setupCheckBoxes(Questions question) {
        // Checkbox answers are stored as comma-separated option ids, e.g. "a,c" splits to ["a",
        // "c"] and checks options a and c.
        List<String> answers = Arrays.asList(storedAnswer(question).split(","));
        for (Options option : question.getOptions()) {
            AppCompatCheckBox box = new AppCompatCheckBox(optionsLayout.getContext());
            box.setText(option.getValue());
            box.setTag(option.getId());
            box.setTextColor(box.getResources().getColor(R.color.laquesis_colorSurveyText));
            optionsLayout.addView(box);
            if (answers.contains(option.getId())) {
                box.setChecked(true);
                surveyListener.onViewsEnabled(true);
            }
            box.setOnCheckedChangeListener(this::onCheckBoxChanged);
        }
    }

    private void onCheckBoxChanged(CompoundButton button, boolean isChecked) {
        componentListener.onCheckBoxSelectionListener(button, isChecked, false);
        // Navigation is allowed while at least one box is checked.
        boolean anyChecked = false;
        // Recomputed from the boxes themselves on each change, e.g. unchecking the last checked
        // box yields false and disables navigation.
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View child = optionsLayout.getChildAt(i);
            if (child instanceof CompoundButton && ((CompoundButton) child).isChecked()) {
                anyChecked = true;
            }
        }
        surveyListener.onViewsEnabled(anyChecked);
    }

    private void setupInput(Questions question, boolean multiline) {
        answerInput.setVisibility(View.VISIBLE);
        // Single-line for the plain input; the multiline type also gets a multi-line input type
        // and a minimum height of three lines.
        answerInput.setSingleLine(!multiline);
        if (multiline) {
            answerInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            answerInput.setMinLines(3);
        }
        String answer = storedAnswer(question);
        if (answerWatcher != null) {
            answerInput.removeTextChangedListener(answerWatcher);
        }
        answerInput.setText(answer);
        if (!answer.isEmpty()) {
            surveyListener.onViewsEnabled(true);
        }
        answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                componentListener.onTextChangeListener(s.toString(), false);
                // The raw text is still reported above, but navigation is enabled only when it
                // holds something besides whitespace, e.g. "  " gives false.
                surveyListener.onViewsEnabled(s.toString().trim().length() > 0);
            }
        };
        answerInput.addTextChangedListener(answerWatcher);
    }
}
