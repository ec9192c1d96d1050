/*
 * A vertical LinearLayout that pairs a radio button with a hidden single-line text field for a
 * free-text 'Others' answer. Selecting the button fades the field in and shows it, deselecting
 * hides it, and each change is then handed to an optional listener. setupRadioButton styles the
 * label and swaps the transparent background for a selector drawable. Touch interception routes
 * every event to this layout's own onTouchEvent.
 */
package com.syletia.laquesis.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.syletia.laquesis.surveys.R;

/**
 * Pair between RadioButton and Edit Text for 'Others' option.
 */
public class RadioButtonEditText extends LinearLayout {
    public EditText editText;
    public AppCompatRadioButton radioButton;
    public Context context;
    public OnCheckChangedListener listener;

    public RadioButtonEditText(Context context, String strHint) {
        super(context);
        this.context = context;
        radioButton = new AppCompatRadioButton(getContext());
        editText = new EditText(getContext());
        // Stays transparent until setupRadioButton sets the selector drawable.
        this.setBackgroundResource(R.color.transparent);

        // Added before the text field, so the radio button appears on top in vertical orientation.
        this.addView(radioButton);
        this.setOrientation(LinearLayout.VERTICAL);

        LayoutParams radioButtonLayoutParam = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        radioButton.setLayoutParams(radioButtonLayoutParam);

        LayoutParams editTextLayoutParam = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pixel margins of 40 on the left, right and bottom keep the field indented under the
        // button.
        editTextLayoutParam.setMargins(40, 0, 40, 40);
        editText.setLayoutParams(editTextLayoutParam);
        editText.setBackgroundResource(R.color.transparent);
        // Null or "" falls back to the string resource; any other text, such as "Other", is used
        // as given.
        if (strHint != null && !strHint.equals("")) {
            editText.setHint(strHint);
        } else {
            editText.setHint(context.getString(R.string.laquesis_please_specify_other));
        }
        editText.setHintTextColor(context.getResources().getColor(R.color.laquesis_colorEditTextHint));
        editText.setTextColor(context.getResources().getColor(R.color.laquesis_colorSurveyText));
        editText.setSingleLine(true);
        // Hidden with alpha 0 from the start, so the first selection fades the field in from fully
        // transparent.
        editText.setVisibility(GONE);
        editText.setHorizontallyScrolling(true);
        editText.animate().alpha(0f);

        this.addView(editText);

        // The outer layout takes the radio button's params: full width, height wrapping its
        // content.
        this.setLayoutParams(radioButtonLayoutParam);

        radioButton.setOnCheckedChangeListener((compoundButton, b) -> handleCheckChanged(compoundButton, b));
    }

    /**
     * Traced cases: selected while the field is gone shows it; deselected while it is visible
     * hides it; deselected while gone leaves it alone.
     */
    public final void handleCheckChanged(CompoundButton compoundButton, boolean b) {
        if(b && editText.getVisibility()==GONE ){
            editText.animate().alpha(1f);
            editText.setVisibility(VISIBLE);
        } else if(editText.getVisibility()==VISIBLE) {
            editText.animate().alpha(0f);
            editText.setVisibility(GONE);
        }
        // Called after the field changes visibility, so the listener observes its updated state.
        if(listener!=null) {
            listener.onCheckChanged(compoundButton, b);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();

    }

    public void setupRadioButton(String text){
        radioButton.setText(text);
        // The text size is in sp; the padding values are pixels.
        radioButton.setTextSize(16);
        radioButton.setTextColor(context.getResources().getColor(R.color.laquesis_colorSurveyText));
        radioButton.setEllipsize(TextUtils.TruncateAt.END);
        radioButton.setPadding((int) 20,(int) 40,0,(int) 40);

        this.setBackgroundResource(R.drawable.selector_bottom);
    }

    public boolean isChecked(){
        return radioButton.isChecked();
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener){
        this.listener = listener;
    }

    /**
     * The radio button fires its change listener only on a real state change, so setting the same
     * state again does not reach handleCheckChanged.
     */
    public void setChecked(boolean checked){
        radioButton.setChecked(checked);
    }

    /**
     * Hands the event to this layout's onTouchEvent; when that returns true the button and field
     * lose the rest of the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return onTouchEvent(ev);
    }

    /**
     * Interface of call back to communicate among the custom view and his parent
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(CompoundButton compoundButton, boolean b);
    }
}
