package textspans;

/**
 * Marks a span that changes the style (size, weight, spacing) of the text it covers, so the text
 * has to be measured span by span.
 */
public interface StyleSpanMarker {
}
