package com.norravia.myads.impl.statistics.ui;

/**
 * Immutable value holding an ad's message, view, phone and observed counts plus a hasData flag,
 * with value-based equals, hashCode and toString over all five fields.
 */
public final class MyAdStats {
   public final int messages;
   public final int views;
   public final int phone;
   public final int observed;
   public final boolean hasData;

   public MyAdStats(int messages, int views, int phone, int observed, boolean hasData) {
      this.messages = messages;
      this.views = views;
      this.phone = phone;
      this.observed = observed;
      this.hasData = hasData;
   }

   public final boolean getHasData() {
      return this.hasData;
   }

   public final int getMessages() {
      return this.messages;
   }

   public final int getObserved() {
      return this.observed;
   }

   public final int getPhone() {
      return this.phone;
   }

   public final int getViews() {
      return this.views;
   }

   /**
    * Two instances are equal only when all five fields match; any other type, including null,
    * gives false.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MyAdStats)) {
         return false;
      } else {
         MyAdStats stats = (MyAdStats)other;
         if (this.messages != stats.messages) {
            return false;
         } else if (this.views != stats.views) {
            return false;
         } else if (this.phone != stats.phone) {
            return false;
         } else if (this.observed != stats.observed) {
            return false;
         } else {
            return this.hasData == stats.hasData;
         }
      }
   }

   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31; Boolean.hashCode gives 1231 for
      // true and 1237 for false. Example: messages 1, views 2, phone 0, observed 0, hasData false
      // gives ((33*31)*31)*31 + 1237 = 984340.
      return (((Integer.hashCode(this.messages) * 31 + Integer.hashCode(this.views)) * 31 + Integer.hashCode(this.phone)) * 31 + Integer.hashCode(this.observed)) * 31 + Boolean.hashCode(this.hasData);
   }

   public String toString() {
      return "MyAdStats(messages=" + this.messages + ", views=" + this.views + ", phone=" + this.phone + ", observed=" + this.observed + ", hasData=" + this.hasData + ')';
   }
}
