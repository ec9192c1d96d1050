package pl.velvolin.logic.post;

import com.syletia.olx.posting.models.ParameterField;

import java.util.Map;

/**
 * Gives access to the current form values and the per-field errors.
 */
public interface PostAdFormState {
    Map getFormValues();
    Map getFormErrors();

    // Written from PostAdFormController's reads: the form's fields by key, and the posting type.
    Map<String, ParameterField> getPostFields();

    String getPostingType();
}
