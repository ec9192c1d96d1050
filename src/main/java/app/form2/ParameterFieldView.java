package app.form2;

import com.syletia.olx.posting.models.ParameterField;
import formatting.ParameterValueFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A posting-form input that edits one parameter (written from the field views of
 * pl.velvolin.widgets.inputs.compose and PostAdFormController): the owner part (label, errors,
 * validation) comes from {@link ParameterFieldOwner}; the view gives and takes the value as the
 * text the form posts ("a;b" for multi-choice fields).
 */
public interface ParameterFieldView extends ParameterFieldOwner {

    String getValue();

    void setValue(String value);

    /** Null until the field was validated; then whether it passed. */
    default Boolean isValid() {
        Boolean error = getErrorState();
        return error == null ? null : !error;
    }

    /** Whether the field shows an error (null until validated). */
    default Boolean getHasError() {
        return getErrorState();
    }

    /** The field's value as the view shows it. */
    default String formatValue(ParameterField field) {
        String value = field.getValue();
        return value == null ? null : ParameterValueFormatter.INSTANCE.format(value, field);
    }

    /** Writes what the user entered into the bound parameter and tells the value listeners. */
    default void applyValueTo(String value) {
        updateValue(this, value);
    }

    /** The hint message goes once the user has chosen. */
    default void reset() {
        showMessage(null);
    }

    /** Told the bound parameter each time the user changes the value. */
    default void setOnValueChangedListener(Function1<ParameterField, Unit> listener) {
        addListener(field -> listener.invoke((ParameterField) field));
    }

}
