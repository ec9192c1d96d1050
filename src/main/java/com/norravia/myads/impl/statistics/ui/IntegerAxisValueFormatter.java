package com.norravia.myads.impl.statistics.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Formats chart axis values by truncating the float toward zero, so 3.9f shows as 3 and -2.7f as
 * -2.
 */
public final class IntegerAxisValueFormatter extends ValueFormatter {
   public String getFormattedValue(float value) {
      return String.valueOf((int)value);
   }
}
