package app.form2

/**
 * A posting-form input that edits one parameter: its owner part (label, errors, validation) comes
 * from [ParameterFieldOwner]; the view itself gives and takes the value as the text the form
 * posts ("a;b" for multi-choice fields).
 */
interface ParameterFieldView : ParameterFieldOwner {

    fun getValue(): String?

    fun setValue(value: String?)
}
