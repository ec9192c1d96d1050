package com.syletia.laquesis.surveys;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.syletia.laquesis.customviews.HorizontalPicker;
import com.syletia.laquesis.domain.entities.Pages;
import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.surveys.adapters.ViewPagerAdapter;
import com.syletia.laquesis.surveys.entities.SurveyAnswerEntity;
import com.syletia.laquesis.surveys.fragments.SurveyFragment;
import com.syletia.laquesis.surveys.viewpager.UnswipeableViewPager;
import com.syletia.laquesis.viewmodel.SurveyViewModel;
import com.syletia.laquesis.viewmodel.SurveyViewModelListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a survey (the SurveyData extra, under SurveyData's simple name) one page at a time: a
 * SurveyFragment a page in a pager that only the survey moves. SurveyViewModel keeps the answers
 * and the page; the pages' rows report answers here and they go to the view model, which sends
 * them when the survey is done (or dismissed with the back key).
 */
public class SurveyActivity extends AppCompatActivity implements NavigationListener, SurveyViewModelListener {

    public SurveyViewModel viewModel;
    public UnswipeableViewPager viewPager;
    public ViewPagerAdapter adapter;
    /** The answers given so far (the view model holds an empty one for every question from the start). */
    public final Map<String, SurveyAnswerEntity> givenAnswers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages' fragments take the survey in their constructors and can't be restored, so a
        // recreated screen builds them again below and the survey starts over.
        super.onCreate(null);
        SurveyData surveyData = getIntent().getParcelableExtra(SurveyData.class.getSimpleName());
        if (surveyData == null || surveyData.getPages() == null || surveyData.getPages().isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_survey);
        viewModel = new SurveyViewModel(surveyData);
        viewModel.addViewModelListener(this);
        viewModel.prepareData();

        viewPager = findViewById(R.id.survey_viewpager);
        viewPager.setPagingEnabled(false);
        viewPager.setSaveEnabled(false);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        int pageCount = surveyData.getPages().size();
        for (Pages page : surveyData.getPages()) {
            SurveyFragment fragment = new SurveyFragment(surveyData, page, this, pageCount);
            // The pages check required answers against the answers given.
            fragment.answerEntities = givenAnswers;
            adapter.addFragment(fragment, page.getId());
        }
        viewPager.setOffscreenPageLimit(pageCount);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(viewModel.getCurrentPage());
    }

    //region NavigationListener (the pages)
    @Override
    public void onDonePress(Map<String, SurveyAnswerEntity> answers) {
        viewModel.onDonePressed();
    }

    @Override
    public void onNextPress(Map<String, SurveyAnswerEntity> answers, int pageOrder) {
        viewModel.onNextPressed();
    }

    @Override
    public void onBackPress() {
        viewModel.onBackPressed();
    }

    @Override
    public void onTextChangeListener(String stringValue, boolean autoSkip) {
        viewModel.setEditTextData(stringValue, false);
        answered(autoSkip);
    }

    @Override
    public void onRatingSelectionListener(HorizontalPicker.PickerItem pickerItem, int pageId, boolean autoSkip) {
        viewModel.setRadioButtonData(pickerItem.getId(), false);
        answered(autoSkip);
    }

    @Override
    public void onRadioButtonSelectionListener(View view, int pageId, boolean autoSkip) {
        viewModel.setRadioButtonData((String) view.getTag(), false);
        answered(autoSkip);
    }

    @Override
    public void onCheckBoxSelectionListener(CompoundButton button, boolean isChecked, boolean autoSkip) {
        viewModel.setCheckBoxData((String) button.getTag(), isChecked, false);
        answered(autoSkip);
    }

    /** Keeps the current question's answer among the answers given (drops it when emptied), then skips if asked. */
    private void answered(boolean autoSkip) {
        SurveyAnswerEntity entity = viewModel.getEntities().get(viewModel.getCurrentQuestionId());
        if (entity != null && !entity.getAnswer().isEmpty()) {
            givenAnswers.put(entity.getQuestionId(), entity);
        } else {
            givenAnswers.remove(viewModel.getCurrentQuestionId());
        }
        if (autoSkip) {
            viewModel.onNextPressed();
        }
    }
    //endregion

    //region SurveyViewModelListener
    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onDonePressed() {
        finish();
    }

    @Override
    public void onNextPressed() {
        showCurrentPage();
    }

    /**
     * The view model calls this once it moved back a page; the back key calls it too, and then (the
     * page has not moved, or there is none before it) the survey is dismissed.
     */
    @Override
    public void onBackPressed() {
        if (viewModel != null && viewModel.getCurrentPage() >= 0 && viewModel.getCurrentPage() != viewPager.getCurrentItem()) {
            showCurrentPage();
            return;
        }
        if (viewModel != null) {
            viewModel.onDismiss();
        }
        super.onBackPressed();
    }
    //endregion

    private void showCurrentPage() {
        viewPager.setCurrentItem(viewModel.getCurrentPage());
    }
}
