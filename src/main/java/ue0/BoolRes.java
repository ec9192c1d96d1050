package ue0;

import com.fixeads.olxportugal.R;

/* Bool resource ids, under the name the code gives them. */
public abstract class BoolRes {
    public static int car_parts_enable_parts_experiment = R.bool.car_parts_enable_parts_experiment;
}
