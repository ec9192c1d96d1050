package com.syletia.laquesis.listener;

import android.view.View;
import android.widget.CompoundButton;

import com.syletia.laquesis.customviews.HorizontalPicker;

/**
 * Told of every answer a survey row takes: typed text, a rating, a radio choice or a checkbox
 * change (the option id is the chosen view's tag). autoSkip asks the survey to move on at once.
 */
public interface ComponentInteractionListener {
    void onTextChangeListener(String stringValue, boolean autoSkip);

    void onRatingSelectionListener(HorizontalPicker.PickerItem pickerItem, int pageId, boolean autoSkip);

    void onRadioButtonSelectionListener(View view, int pageId, boolean autoSkip);

    void onCheckBoxSelectionListener(CompoundButton button, boolean isChecked, boolean autoSkip);
}
