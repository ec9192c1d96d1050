package applyform.graphql;

/** The apply form's resources: this app's R under the name its question tiles use. */
public final class R {
    public static final class string {
        public static int number_question_string = com.fixeads.olxportugal.R.string.number_question_string;
    }
}
