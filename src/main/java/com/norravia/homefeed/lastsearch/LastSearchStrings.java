package com.norravia.homefeed.lastsearch;

public abstract class LastSearchStrings {
    /**
     * Normalizes a search query by converting empty strings to null.
     * 
     * @param query [String] The search query to normalize, or null
     * @return [String] The normalized query, or null if input was empty/null
     */
    public static final String normalizeQuery(String query) {
        // This simply delegates to emptyToNull, so both methods give the same result for every
        // input.
        return emptyToNull(query);
    }

    /**
     * Converts empty strings to null for consistent handling.
     * 
     * @param query [String] The string to convert
     * @return [String] The query if not empty, otherwise null
     */
    public static final String emptyToNull(String query) {
        // A query that is null or has length zero becomes null. Whitespace-only text has a length
        // above zero, so it is returned unchanged.
        if (query != null && query.length() > 0) {
            return query;
        }
        return null;
    }
}
