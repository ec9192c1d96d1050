/*
 * Holds one int value per named drawable in public static fields; they are not final, so any code
 * may read or reassign them.
 */
package com.norravia.bratevo.impl;

public abstract class BrateVoDrawables {
   public static int ic_ua_flag = 2131231430;
   public static int olx_ic_bratevo_bicycle = 2131231867;
   public static int olx_ic_bratevo_car = 2131231868;
   public static int olx_ic_bratevo_commode = 2131231869;
   public static int olx_ic_bratevo_guitar = 2131231870;
   public static int olx_ic_bratevo_house = 2131231871;
   public static int olx_ic_bratevo_paint_roller = 2131231875;
}
