package app.callback;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Data-binding adapters that show and hide views, and the few that style a text as they do so.
 * "Visible" means VISIBLE, else GONE; an object counts as visible when it is true, or present
 * (and not empty when it is a text).
 */
public final class VisibilityBindingAdapters {

    private VisibilityBindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(View view, Object value) {
        setVisible(view, isPresent(value));
    }

    public static void setVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setVisibility(View view, Object value) {
        setVisible(view, isPresent(value));
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void bindVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void bindVisibility(View view, Object value) {
        setVisible(view, isPresent(value));
    }

    public static void setVisibleOrInvisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Keeps the view's place while [invisible] is true. */
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    public static void setHidden(View view, boolean hidden) {
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /** Shows the description, or hides the view when there is none. */
    public static void setDescription(TextView view, CharSequence description) {
        view.setText(description);
        setVisible(view, isPresent(description));
    }

    /** Makes [boldText] bold where it stands in the view's text, when [bold] is true. */
    public static void setBoldText(TextView view, String boldText, boolean bold) {
        CharSequence text = view.getText();
        if (!bold || boldText == null || boldText.isEmpty() || text == null) return;
        int start = text.toString().indexOf(boldText);
        if (start < 0) return;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    /** Makes each text of [clickableTexts] a link in the view's text that runs its action. */
    public static void setClickableTexts(TextView view, Map<?, ?> clickableTexts) {
        CharSequence text = view.getText();
        if (clickableTexts == null || clickableTexts.isEmpty() || text == null) return;
        SpannableString spannable = new SpannableString(text);
        for (Map.Entry<?, ?> entry : clickableTexts.entrySet()) {
            String clickable = String.valueOf(entry.getKey());
            Object action = entry.getValue();
            int start = text.toString().indexOf(clickable);
            if (start < 0 || !(action instanceof Function0)) continue;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ((Function0<?>) action).invoke();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(true);
                }
            }, start, start + clickable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Shows [html] with its markup applied (bold, links); null clears the text. */
    public static void setHtmlText(TextView view, String html) {
        view.setText(html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /** Widens the view's touch area by [dp] on every side, through a TouchDelegate on its parent once laid out. */
    public static void setExpandedTouchArea(View view, int dp) {
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect area = new Rect();
            view.getHitRect(area);
            int px = Math.round(dp * view.getResources().getDisplayMetrics().density);
            area.inset(-px, -px);
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }

    private static boolean isPresent(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof CharSequence) return ((CharSequence) value).length() > 0;
        return value != null;
    }
}
