package pl.velvolin.logic.post;

import java.util.Map;

/**
 * Gives access to the current form values and the per-field errors.
 */
public interface PostAdFormState {
    Map getFormValues();
    Map getFormErrors();
}
