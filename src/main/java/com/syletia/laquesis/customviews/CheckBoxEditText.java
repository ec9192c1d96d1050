/*
 * A vertical LinearLayout that pairs a checkbox with a hidden single-line text field for a
 * free-text 'Others' answer. Checking the box fades the field in and shows it, unchecking hides it
 * again, and each state change is then passed to an optional listener. setupCheckBox styles the
 * label and swaps the transparent background for a selector drawable. Touch interception sends
 * every event to this layout's own onTouchEvent.
 */
package com.syletia.laquesis.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.syletia.laquesis.surveys.R;

/**
 * Pair between CheckBox and Edit Text for 'Others' option.
 */
public class CheckBoxEditText extends LinearLayout{
    public EditText editText;
    public AppCompatCheckBox checkBox;
    public Context context;
    public CheckBoxEditText.OnCheckChangedListener listener;

    public CheckBoxEditText(Context context, String strHint) {
        super(context);
        this.context = context;
        checkBox = new AppCompatCheckBox(getContext());
        editText = new EditText(getContext());
        // Transparent until setupCheckBox replaces it with the selector drawable.
        this.setBackgroundResource(R.color.transparent);

        // Added first, so in vertical orientation the checkbox sits above the text field.
        this.addView(checkBox);
        this.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams checkboxLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBox.setLayoutParams(checkboxLayoutParam);

        LinearLayout.LayoutParams editTextLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 40 on the left, right and bottom, none on top.
        editTextLayoutParam.setMargins(40, 0, 40, 40);
        editText.setLayoutParams(editTextLayoutParam);
        editText.setBackgroundResource(R.color.transparent);
        // A null or empty hint falls back to the string resource; for example "" shows the
        // resource text and "Other" shows "Other".
        if (strHint != null && !strHint.equals("")) {
            editText.setHint(strHint);
        } else {
            editText.setHint(context.getString(R.string.laquesis_please_specify_other));
        }
        editText.setHintTextColor(context.getResources().getColor(R.color.laquesis_colorEditTextHint));
        editText.setTextColor(context.getResources().getColor(R.color.laquesis_colorSurveyText));
        editText.setSingleLine(true);
        editText.setHorizontallyScrolling(true);
        // Starts gone with alpha 0, so the first check fades the field in from fully transparent.
        editText.setVisibility(GONE);
        editText.animate().alpha(0f);

        this.addView(editText);

        // The whole layout reuses the checkbox params: full width, height that wraps its content.
        this.setLayoutParams(checkboxLayoutParam);

        checkBox.setOnCheckedChangeListener((compoundButton, b) -> handleCheckChanged(compoundButton, b));
    }

    /**
     * Traced cases: checked while the field is gone shows it; unchecked while it is visible hides
     * it; unchecked while gone changes nothing.
     */
    public final void handleCheckChanged(CompoundButton compoundButton, boolean b) {
        if(b && editText.getVisibility()==GONE ){
            editText.animate().alpha(1f);
            editText.setVisibility(VISIBLE);
        } else if(editText.getVisibility()==VISIBLE) {
            editText.animate().alpha(0f);
            editText.setVisibility(GONE);
        }
        // Runs after the visibility change, so the listener sees the field in its new state.
        if(listener!=null){
            listener.onCheckChanged(compoundButton, b);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();

    }

    public void setupCheckBox(String text){
        checkBox.setText(text);
        // The size unit defaults to sp; the padding below is in pixels.
        checkBox.setTextSize(16);
        checkBox.setTextColor(context.getResources().getColor(R.color.laquesis_colorSurveyText));
        checkBox.setEllipsize(TextUtils.TruncateAt.END);
        checkBox.setPadding((int) 20,(int) 40,0,(int) 40);

        this.setBackgroundResource(R.drawable.selector_bottom);
    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }

    public void setOnCheckChangedListener(CheckBoxEditText.OnCheckChangedListener listener){
        this.listener = listener;
    }

    /**
     * The checkbox calls its change listener only when the state really changes, so this reaches
     * handleCheckChanged and the listener just in that case.
     */
    public void setChecked(boolean checked){
        checkBox.setChecked(checked);
    }

    /**
     * Returns this layout's own onTouchEvent result; a true result takes the gesture away from the
     * checkbox and the field.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return onTouchEvent(ev);
    }

    /**
     * Interface of call back to communicate among the custom view and his parent
     */
    public interface OnCheckChangedListener{
        void onCheckChanged(CompoundButton compoundButton, boolean b);
    }
}
