package tracking

/** A list parameter, sent as "[a,b]" like the app's other list parameters (written from the search tracking's calls). */
fun TrackingScope.putStringList(name: String, values: List<String>?) {
    if (!values.isNullOrEmpty()) params[name] = values.joinToString(",", "[", "]")
}
