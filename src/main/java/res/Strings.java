package res;

import com.fixeads.olxportugal.R;

/* String resource ids, under the name the code gives them. */
public abstract class Strings {
    public static int dac7_section_required_fields_description = R.string.dac7_section_required_fields_description;
}
