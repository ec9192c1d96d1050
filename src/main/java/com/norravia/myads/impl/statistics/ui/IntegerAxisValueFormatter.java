package com.norravia.myads.impl.statistics.ui;

import e9.e_2;

public final class IntegerAxisValueFormatter extends e_2 {
   public String b(float value) {
      // The cast truncates toward zero: 3.9f gives "3", -2.7f gives "-2", NaN gives "0".
      return String.valueOf((int)value);
   }
}
