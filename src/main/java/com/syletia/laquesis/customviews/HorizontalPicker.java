package com.syletia.laquesis.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syletia.laquesis.domain.entities.Options;
import com.syletia.laquesis.surveys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of rating options (for example 0 to 10) of which one can be picked. Picking one marks it
 * and tells the change listener its index.
 */
public class HorizontalPicker extends LinearLayout {

    /** One option of the row: the option's id and the text shown for it. */
    public static class PickerItem {
        private final String id;
        private final String text;

        public PickerItem(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    /** Told of every pick, with the picked index. */
    public interface OnSelectionChangeListener {
        void onItemSelect(HorizontalPicker picker, int index);
    }

    private final List<PickerItem> items = new ArrayList<>();
    private final List<TextView> itemViews = new ArrayList<>();
    private OnSelectionChangeListener changeListener;
    private int selectedIndex = -1;

    public HorizontalPicker(Context context) {
        this(context, null);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the row with one item a option, in the options' order; nothing is picked. */
    public void createRatingWith(List<Options> options) {
        removeAllViews();
        items.clear();
        itemViews.clear();
        selectedIndex = -1;
        for (int i = 0; i < options.size(); i++) {
            Options option = options.get(i);
            PickerItem item = new PickerItem(option.getId(), option.getValue());
            TextView view = new TextView(getContext());
            view.setText(item.getText());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setTextColor(getResources().getColor(R.color.laquesis_colorSurveyText));
            final int index = i;
            view.setOnClickListener(v -> pick(index));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            items.add(item);
            itemViews.add(view);
        }
    }

    public List<PickerItem> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Marks the item at this index (none for -1) without telling the listener. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < itemViews.size(); i++) {
            TextView view = itemViews.get(i);
            view.setSelected(i == index);
            view.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            view.setBackgroundResource(i == index ? R.drawable.rounded_corner_progress_view : R.color.transparent);
            view.setTextColor(getResources().getColor(i == index ? R.color.laquesis_colorOnAccent : R.color.laquesis_colorSurveyText));
        }
    }

    public void setChangeListener(OnSelectionChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private void pick(int index) {
        setSelectedIndex(index);
        if (changeListener != null) {
            changeListener.onItemSelect(this, index);
        }
    }
}
