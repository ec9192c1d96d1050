/*
 * Feeds one survey page's questions into a RecyclerView, choosing a row holder per question type
 * and relaying the rows' events outward. setSurveyData supplies the question list, the page order
 * and the map of answers already given. Each new rating or input holder receives that map when it
 * is built, and updateEntities pushes a replacement to the most recently bound holders. Component
 * events from those holders go to the listener set with addComponentChangedListener, and
 * enable/disable requests go to the AnswerSelectedListener given at construction.
 */
package com.syletia.laquesis.surveys.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.syletia.laquesis.customviews.HorizontalPicker;
import com.syletia.laquesis.domain.entities.Pages;
import com.syletia.laquesis.domain.entities.Questions;
import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.listener.ComponentInteractionListener;
import com.syletia.laquesis.surveys.R;
import com.syletia.laquesis.surveys.entities.SurveyAnswerEntity;
import com.syletia.laquesis.surveys.listeners.AnswerSelectedListener;
import com.syletia.laquesis.surveys.listeners.RecyclerViewItemListener;
import com.syletia.laquesis.surveys.listeners.SurveyAdapterListener;
import com.syletia.laquesis.surveys.utits.RecyclerViewItemType;
import com.syletia.laquesis.surveys.utits.Utility;
import com.syletia.laquesis.surveys.utits.ViewHolderType;
import com.syletia.laquesis.surveys.viewholder.GenericViewHolder;
import com.syletia.laquesis.surveys.viewholder.HorizontalPickerViewHolder;
import com.syletia.laquesis.surveys.viewholder.StaticTextViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SurveyRecyclerViewAdapter extends RecyclerView.Adapter implements SurveyAdapterListener {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Starts empty, so the adapter reports zero items until setSurveyData replaces it with the
     * page's question list; items are cast to Questions whenever they are read.
     */
    public List questions = new ArrayList();
    /**
     * Direction of navigation: it is passed to the enter animation, and when false it makes rows
     * animate even on the first page.
     */
    public boolean goingNext = true;

    public ComponentInteractionListener componentListener;
    public RecyclerViewItemListener recyclerViewItemListener;
    public AnswerSelectedListener answerSelectedListener;
    /**
     * Holds only the last RADIO, CHECKBOX or input row bound, and that is the one updateEntities
     * reaches; horizontalPickerViewHolder plays the same role for rating rows.
     */
    public GenericViewHolder genericViewHolder;

    public Pages pages;
    public SurveyData surveyData;
    public int totalPage;
    /**
     * The page's order from Pages.getOrder(); zero marks the page whose rows skip the forward
     * animation.
     */
    public int order;

    /**
     * The same map object the caller passed to setSurveyData or updateEntities, not a copy, so
     * answers the caller adds afterwards are visible through it.
     */
    public Map previousData;

    public HorizontalPickerViewHolder horizontalPickerViewHolder;

    public SurveyRecyclerViewAdapter(Context context, AnswerSelectedListener answerSelectedListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.answerSelectedListener = answerSelectedListener;
    }

    public void addComponentChangedListener(ComponentInteractionListener componentListener) {
        this.componentListener = componentListener;
    }

    /**
     * Inflates the static text layout first because both the fallback and the STATIC_TEXT case use
     * it, while RATING and the generic types inflate their own layout. A view type that
     * ViewHolderType cannot map gets a static text row with no RecyclerViewItemListener, unlike
     * the STATIC_TEXT case.
     */
    public final RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        ViewHolderType type = ViewHolderType.fromInt(viewType);
        View view = inflater.inflate(R.layout.recyclerview_static_text_item, parent, false);
        if (type == null) {
            return new StaticTextViewHolder(view);
        }

        switch (type) {
            case RATING:
                view = inflater.inflate(R.layout.recyclerview_horizontal_picker, parent, false);
                return createPickerViewHolder(view);
            case STATIC_TEXT:
                StaticTextViewHolder staticTextViewHolder = new StaticTextViewHolder(view);
                // The item listener is read here, at creation, so setRecyclerViewItemListener has
                // to be called before the adapter is attached for static text rows to report to
                // it.
                staticTextViewHolder.setRecyclerViewItemListener(recyclerViewItemListener);
                return staticTextViewHolder;
            case RADIO:
            case CHECKBOX:
            case MULTILINE_INPUT:
            case SINGLELINE_INPUT:
                // All four types share one holder class and layout; the holder gets the question
                // itself at bind time through setData.
                return createGenericViewHolder(parent);
            default:
                return new StaticTextViewHolder(view);
        }
    }

    /**
     * Builds a rating row, hands it the current answer map and wraps componentListener in a relay.
     * The relay reads componentListener each time an event fires, so a listener set after this
     * holder exists is still the one called.
     */
    public final RecyclerView.ViewHolder createPickerViewHolder(View itemView) {
        HorizontalPickerViewHolder holder = new HorizontalPickerViewHolder(itemView, this);
        holder.passPreviousData(previousData);
        holder.addComponentChangedListener(new ComponentInteractionListener() {
            @Override
            public void onTextChangeListener(String stringValue, boolean autoSkip) {
                componentListener.onTextChangeListener(stringValue, autoSkip);
            }

            @Override
            public void onRatingSelectionListener(HorizontalPicker.PickerItem pickerItem, int pageId, boolean autoSkip) {
                componentListener.onRatingSelectionListener(pickerItem, pageId, autoSkip);
            }

            @Override
            public void onRadioButtonSelectionListener(View view, int pageId, boolean autoSkip) {
                componentListener.onRadioButtonSelectionListener(view, pageId, autoSkip);
            }

            @Override
            public void onCheckBoxSelectionListener(CompoundButton button, boolean isChecked, boolean autoSkip) {
                componentListener.onCheckBoxSelectionListener(button, isChecked, autoSkip);
            }
        });

        return holder;

    }

    /**
     * Same construction as createPickerViewHolder, for the radio, checkbox and text input rows,
     * with their own layout inflated against parent.
     */
    public final RecyclerView.ViewHolder createGenericViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.recyclerview_surveys_item, parent, false);
        GenericViewHolder holder = new GenericViewHolder(view, this);
        holder.passPreviousData(previousData);
        holder.addComponentChangedListener(new ComponentInteractionListener() {
            @Override
            public void onTextChangeListener(String stringValue, boolean autoSkip) {
                componentListener.onTextChangeListener(stringValue, autoSkip);
            }

            @Override
            public void onRatingSelectionListener(HorizontalPicker.PickerItem pickerItem, int pageId, boolean autoSkip) {
                componentListener.onRatingSelectionListener(pickerItem, pageId, autoSkip);
            }

            @Override
            public void onRadioButtonSelectionListener(View view, int pageId, boolean autoSkip) {
                componentListener.onRadioButtonSelectionListener(view, pageId, autoSkip);
            }

            @Override
            public void onCheckBoxSelectionListener(CompoundButton button, boolean isChecked, boolean autoSkip) {
                componentListener.onCheckBoxSelectionListener(button, isChecked, autoSkip);
            }
        });
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The question's type string is mapped by RecyclerViewItemType.getType to the int
        // viewType, which ViewHolderType.fromInt decodes again in both create and bind.
        Questions questions = (Questions) this.questions.get(position);
        return RecyclerViewItemType.getType(questions.getType());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * The holder's class was chosen in createViewHolder from this same viewType, so the casts
     * below match what was built for that type. A type that cannot be mapped is left unbound and
     * is not animated.
     */
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, SurveyData surveyData) {
        Questions questions = (Questions) this.questions.get(position);
        ViewHolderType type = ViewHolderType.fromInt(getItemViewType(position));
        if (type == null) {
            return;
        }
        switch (type) {
            case RATING:
                // Remembering the holder lets updateEntities forward new answers to it later.
                horizontalPickerViewHolder = (HorizontalPickerViewHolder) viewHolder;
                horizontalPickerViewHolder.setData(questions, viewHolder);
                break;
            case STATIC_TEXT:
                StaticTextViewHolder staticTextViewHolder = (StaticTextViewHolder) viewHolder;
                staticTextViewHolder.setData(questions);
                break;
            case RADIO:
            case CHECKBOX:
            case MULTILINE_INPUT:
            case SINGLELINE_INPUT:
                genericViewHolder = (GenericViewHolder) viewHolder;
                genericViewHolder.setData(questions, viewHolder);
                break;
        }

        // Animate items on every page but the first one, and always when navigating back
        if (order > 0 || !goingNext) {
            Utility.runEnterAnimation(viewHolder.itemView, goingNext);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, position, this.surveyData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * Relays a row's enable/disable request unchanged; for SurveyFragment this toggles its next
     * controls.
     */
    @Override
    public void onViewsEnabled(boolean view) {
        answerSelectedListener.onViewsEnabled(view);
    }

    public void setGoingNext(boolean goingNext) {
        this.goingNext = goingNext;
    }

    public void setRecyclerViewItemListener(RecyclerViewItemListener recyclerViewItemListener) {
        this.recyclerViewItemListener = recyclerViewItemListener;
    }

    /**
     * Has to run before the adapter is attached, because it sets the question list that
     * getItemCount reads and the order that governs animation. answerEntities becomes previousData
     * for holders created afterwards.
     */
    public void setSurveyData(SurveyData surveyData, Pages pages, Map<String, SurveyAnswerEntity> answerEntities) {
        this.surveyData = surveyData;
        this.pages = pages;
        this.questions = pages.getQuestions();
        this.order = this.pages.getOrder();
        this.previousData = answerEntities;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Replaces the answer map and forwards it only to the two remembered holders; other existing
     * rows receive nothing from this call.
     */
    public void updateEntities(Map<String, SurveyAnswerEntity> answerEntities) {
        this.previousData = answerEntities;

        if(genericViewHolder != null){
            genericViewHolder.passPreviousData(answerEntities);
        }
        if(horizontalPickerViewHolder != null){
            horizontalPickerViewHolder.passPreviousData(answerEntities);
        }
    }
}
