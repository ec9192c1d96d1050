package textspans;

/**
 * Marks a span that replaces the text it covers (a placeholder drawn in its place), so the text
 * has to be measured span by span.
 */
public interface ReplacementSpanMarker {
}
