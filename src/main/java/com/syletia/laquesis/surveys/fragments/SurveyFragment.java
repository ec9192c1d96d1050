/*
 * Shows one page of a survey: a RecyclerView of the page's questions, next and back controls, a
 * strip of progress bars and, on the first page, a privacy link. onCreateView builds everything
 * through setupView, which configures a SurveyRecyclerViewAdapter over this page and shares the
 * fragment's answerEntities map with it. Rows toggle the next control through onViewsEnabled and
 * can press it through onNextSelected. A next click goes ahead only when every required question
 * has an entry in answerEntities, and then reports to the NavigationListener as either done or
 * next.
 */
package com.syletia.laquesis.surveys.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.laquesis.customviews.ProgressView;
import com.syletia.laquesis.domain.entities.Pages;
import com.syletia.laquesis.domain.entities.Questions;
import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.surveys.NavigationListener;
import com.syletia.laquesis.surveys.R;
import com.syletia.laquesis.surveys.adapters.SurveyRecyclerViewAdapter;
import com.syletia.laquesis.surveys.entities.SurveyAnswerEntity;
import com.syletia.laquesis.surveys.listeners.AnswerSelectedListener;
import com.syletia.laquesis.surveys.listeners.RecyclerViewItemListener;
import com.syletia.laquesis.surveys.utits.ButtonTitle;
import com.syletia.laquesis.surveys.utits.RecyclerViewItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyFragment extends Fragment implements AnswerSelectedListener, RecyclerViewItemListener {

    /**
     * Keyed by question id; areRequiredQuestionsAnswered only checks for the key, so any entry
     * counts as answered whatever its value.
     */
    public Map<String, SurveyAnswerEntity> answerEntities = new HashMap<>();
    public List<View> progressViews = new ArrayList<>();
    public LinearLayout progressLayout;
    public TextView privacyTextView;
    public Button nextButton, backButton;
    public ImageView nextIcon, backIcon;
    /**
     * Zero-based index of the final page: the constructor stores the page count minus one, so 5
     * pages give 4.
     */
    public int lastPage;

    public View.OnTouchListener touchListener;
    public NavigationListener navigationListener;
    public SurveyData surveyData;
    public Pages pages;
    /**
     * Zero-based position (order minus one), used to shade the progress bars. setupView compares
     * the raw order instead.
     */
    public int currentPage;

    public SurveyFragment(SurveyData surveyData, Pages pages, NavigationListener navigationListener, int lastPage) {

        this.surveyData = surveyData;
        this.pages = pages;
        this.navigationListener = navigationListener;
        this.lastPage = lastPage - 1;
        this.currentPage = pages.getOrder() - 1;
    }

    /**
     * Leaves surveyData null and currentPage at 0, so the adapter receives a null SurveyData and
     * every progress bar after the second is shown as not reached.
     */
    public SurveyFragment(Pages pages, NavigationListener navigationListener, int lastPage) {
        this.pages = pages;
        this.navigationListener = navigationListener;
        this.lastPage = lastPage - 1;
    }

    /**
     * The link is shown only on page 0, and on every page it is hidden when the policy URL string
     * resource is empty; the anchor wraps the localized link text around that URL.
     */
    private void setupPrivacyText(int currentPage) {
        privacyTextView.setVisibility(currentPage == 0 ? View.VISIBLE : View.GONE);
        String privacyPolicyUrl = getString(R.string.laquesis_privacy_policy_url);
        if (!TextUtils.isEmpty(privacyPolicyUrl)) {
            final String url = "<a href=" + privacyPolicyUrl + ">" + getString(R.string.laquesis_please_check_out_the_olx_policy) + "</a>";
            privacyTextView.setText(Html.fromHtml(url));
            privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            privacyTextView.setVisibility(View.GONE);
        }
    }

    private void setupClickListeners() {
        nextButton.setOnClickListener(this::onNextButtonClick);
        backButton.setOnClickListener(this::onBackButtonClick);

        nextIcon.setOnClickListener(this::onNextIconClick);
        backIcon.setOnClickListener(this::onBackIconClick);
    }

    /**
     * Adds lastPage bars that share the row equally with weight 1/lastPage; sizes and margins are
     * raw pixels. Bars past currentPage get the faded drawable at 15% alpha: 5 pages with
     * currentPage 1 give 4 bars, the last two faded.
     */
    private void addProgressViews(Context context) {
        for (int i = 0; i < lastPage; i++) {
            ProgressView progressView = new ProgressView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    20, (float) 1 / (float) lastPage);

            // The second background call below overrides this one for bars not yet reached.
            progressView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_corner_progress_view));
            params.setMargins(0, 0, 20, 0);
            progressView.setPadding(20, 20, 20, 20);
            progressView.setLayoutParams(params);

            if (i > currentPage) {
                progressView.setBackgroundResource(R.drawable.rounded_corner_progress_view_not_visible);
                progressView.setAlpha((float) 0.15);
            }

            progressViews.add(progressView);
            progressLayout.addView(progressView);
        }
    }

    /**
     * The tag holds a ButtonTitle resource id set in setupView, so the action follows the tag
     * rather than the visible label, which setupView can set differently.
     */
    private void onNextButtonClick(View view) {
        if (areRequiredQuestionsAnswered()) {
            Button button = (Button) view;
            ButtonTitle title = ButtonTitle.fromTag((int) button.getTag());
            if (title == null) {
                return;
            }

            switch (title) {
                case DONE:
                    navigationListener.onDonePress(answerEntities);
                    break;
                case NEXT:
                    navigationListener.onNextPress(answerEntities, pages.getOrder());
                    break;
            }
        } else {
            Toast.makeText(getActivity(), R.string.laquesis_required_fields_text, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A page with no required questions, or with no questions at all, passes.
     */
    public final boolean areRequiredQuestionsAnswered() {
        for (Questions question : pages.getQuestions()) {

            if (question.isRequired()) {
                if (!answerEntities.containsKey(question.getId())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only the next button is disabled; the next icon is just faded.
     */
    private void setNavigationEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        nextButton.setAlpha(enabled ? 1 : 0.2f);
        nextIcon.setAlpha(enabled ? 1 : 0.2f);
    }

    /**
     * performClick keeps click handling for accessibility, since touches are intercepted here.
     * Returning false lets the touch go on to normal handling such as scrolling.
     */
    private static boolean hideKeyboard(View v, MotionEvent event) {
        v.performClick();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    private void createTouchListener() {
        touchListener = (v, event) -> hideKeyboard(v, event);
    }


    private void onBackButtonClick(View view) {
        navigationListener.onBackPress();
    }

    /**
     * The icons forward to their buttons so that the same checks and navigation run.
     */
    private void onNextIconClick(View view) {
        nextButton.performClick();
    }

    private void onBackIconClick(View view) {
        backButton.performClick();
    }

    /**
     * This local currentPage is the page's raw order, not the zero-based field, and it is what the
     * visibility, tag and label decisions below compare with lastPage.
     */
    private void setupView(View view) {
        int currentPage = pages.getOrder();

        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerview_surveys);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        SurveyRecyclerViewAdapter adapter = new SurveyRecyclerViewAdapter(view.getContext(), this);
        adapter.setTotalPage(lastPage);
        // The list shows this page's questions; the answers its rows take go to the host.
        adapter.setSurveyData(surveyData, pages, answerEntities);
        // The NavigationListener receives the rows' rating, radio, checkbox and text events
        // through the adapter's relay.
        adapter.addComponentChangedListener(navigationListener);

        nextButton = view.findViewById(R.id.button_next);
        nextIcon = view.findViewById(R.id.image_view_right_icon);
        backButton = view.findViewById(R.id.button_back);
        backIcon = view.findViewById(R.id.image_view_left_icon);
        privacyTextView = view.findViewById(R.id.textview_static_text_privacy);
        progressLayout = view.findViewById(R.id.linearlayout_progress_views);

        nextButton.setText(getString(ButtonTitle.NEXT.getTitle()));

        // The tag is DONE only when the order equals lastPage. Every other page, including
        // lastPage - 1 below, keeps the NEXT tag and so calls onNextPress.
        nextButton.setTag(currentPage == lastPage ? ButtonTitle.DONE.getTitle() : ButtonTitle.NEXT.getTitle());

        // The buttons and the progress strip are hidden on the first page and when the order
        // equals lastPage; the icons copy the buttons' visibility.
        nextButton.setVisibility(currentPage == 0 || currentPage == lastPage ? View.GONE : View.VISIBLE);
        backButton.setVisibility(currentPage == 0 || currentPage == lastPage ? View.GONE : View.VISIBLE);
        progressLayout.setVisibility(currentPage == 0 || currentPage == lastPage ? View.GONE : View.VISIBLE);
        nextIcon.setVisibility(nextButton.getVisibility());
        backIcon.setVisibility(backButton.getVisibility());

        setupClickListeners();

        createTouchListener();

        // Touching the list or the background hides the soft keyboard.
        mRecyclerView.setOnTouchListener(touchListener);
        view.setOnTouchListener(touchListener);

        addProgressViews(getContext());
        setupPrivacyText(currentPage);

        if (pages.getQuestions().size() > 0) {
            Questions question = (Questions) pages.getQuestions().get(0);
            // A required first question starts with next disabled until a row calls
            // onViewsEnabled(true).
            setNavigationEnabled(!question.isRequired());

            // The label is set on the question for rows that draw their own button; page 0 gets
            // the start text.
            if (currentPage == 0) {
                question.setNextButtonText(getString(R.string.laquesis_lets_start));
            } else if (currentPage == lastPage - 1) {
                RecyclerViewItemType itemType = RecyclerViewItemType.fromString(question.getType());
                // An unknown question type is shown as a static text row (RecyclerViewItemType.getType),
                // so it is handled like one; the adapter is still attached below.
                if (itemType == null || itemType.equals(RecyclerViewItemType.STATICTEXT)) {
                    nextIcon.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                } else {
                    nextIcon.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                }

                // On this page the next icon is always hidden and the button shows the done label,
                // but the tag set above still says NEXT.
                nextButton.setText(getString(ButtonTitle.DONE.getTitle()));
                question.setNextButtonText(getString(R.string.laquesis_close_button));
            } else if (currentPage == lastPage) {
                question.setNextButtonText(getString(R.string.laquesis_close_button));
            } else {
                question.setNextButtonText(getString(ButtonTitle.NEXT.getTitle()));
            }
        }
        // This has to come before setAdapter, because static text holders pick up the listener
        // when they are created.
        adapter.setRecyclerViewItemListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, SurveyAnswerEntity> getSurveyData() {
        return answerEntities;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        setupView(v);
        return v;
    }

    @Override
    public void onNextSelected() {
        // Going through performClick applies the required-question check before moving on.
        nextButton.performClick();
    }

    @Override
    public void onViewsEnabled(boolean view) {
        setNavigationEnabled(view);
    }
}
