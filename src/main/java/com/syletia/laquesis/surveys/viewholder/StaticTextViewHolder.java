/*
 * Renders a static text page with a title, a content text taken from the question's options, and a
 * finish button whose label comes from the question. A tap on the button is passed on as
 * onNextSelected to the item listener, so setRecyclerViewItemListener must be called before the
 * button can be pressed. The constructor also hides the soft keyboard when the page appears.
 */
package com.syletia.laquesis.surveys.viewholder;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syletia.laquesis.domain.entities.Options;
import com.syletia.laquesis.domain.entities.Questions;
import com.syletia.laquesis.surveys.R;
import com.syletia.laquesis.surveys.listeners.RecyclerViewItemListener;

import java.util.List;

public class StaticTextViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public TextView titleView;
    public LinearLayout contentLayout;
    public TextView contentView;
    public Button finishButton;

    public RecyclerViewItemListener itemListener;

    public StaticTextViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        titleView = (TextView)itemView.findViewById(R.id.textview_static_text_title);
        contentLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout_content);
        contentView = (TextView)itemView.findViewById(R.id.textview_static_text_content);
        finishButton = (Button) itemView.findViewById(R.id.survey_finish_btn);
        // Dismisses any soft keyboard left open by a previous text question once this page's view
        // is attached.
        itemView.post(() -> hideKeyboard(context, itemView));
    }

    public static void hideKeyboard(final Context context, final View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing 0 as the flags hides the keyboard without any special conditions, using the
        // token of the window that the given view belongs to.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void onNextClicked(View view) {
        itemListener.onNextSelected();
    }

    public void setData(final Questions question){

        String title = question.getTitle();
        titleView.setText(title);

        List<Options> options = question.getOptions();
        // Each option overwrites the same text view, so with options "A" then "B" only "B" is
        // shown. The view is made visible only when at least one option exists.
        if (options.size() > 0) {
            for (Options option : options) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(option.getValue());
            }
        }
        finishButton.setText(question.getNextButtonText());
        // The listener is attached on every bind, and the click calls whichever item listener is
        // set at that moment.
        finishButton.setOnClickListener(view -> onNextClicked(view));

    }

    public void setRecyclerViewItemListener(final RecyclerViewItemListener listener) {
        itemListener = listener;
    }
}
