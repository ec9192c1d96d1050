/*
 * Holds one public static, non-final int field, cmt_language, with a fixed value.
 */
package com.norravia.category;

public abstract class CategoryConstants {

    public static int cmt_language = 2132017977;
}
