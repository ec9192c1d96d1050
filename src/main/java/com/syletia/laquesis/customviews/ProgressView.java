/*
 * Inflates the progress_view layout into this LinearLayout in both constructors. The attribute
 * constructor also obtains the ProgressView styleable attributes but reads no value from them.
 */
package com.syletia.laquesis.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syletia.laquesis.surveys.R;

/**
 * View for the progress bar of the Survey.
 */
public class ProgressView extends LinearLayout {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.progress_view, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        // Recycling returns the TypedArray to the shared pool, so it must not be read after this
        // call.
        a.recycle();
    }

    public ProgressView(Context context) {
        super(context);
        View.inflate(context, R.layout.progress_view, this);
    }
}
