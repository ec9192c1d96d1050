/*
 * Survey answer option with an id, a display value, a sort order and a carried-forward marker. It
 * can travel through a Parcel or through Java serialization, and it sorts by order.
 */
package com.syletia.laquesis.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Options implements Comparable<Options>, Parcelable, java.io.Serializable {
    public String id;
    public int order;
    public String value;
    public boolean carriedForward;


    /**
     * The label argument is stored in value, and carriedForward starts false.
     */
    public Options(String id, int order, String label) {
        this.id = id;
        this.order = order;
        this.value = label;
        this.carriedForward = false;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: id, order, value, then
     * carriedForward as an int where 1 means true. Changing one side without the other shifts
     * every later field.
     */
    public Options(Parcel input) {
        this.id = input.readString();
        this.order = input.readInt();
        this.value = input.readString();
        this.carriedForward = input.readInt() == 1;
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getValue() {
        return value;
    }

    public boolean isCarriedForward() {
        return carriedForward;
    }

    public void setCarriedForward(boolean carriedForward) {
        this.carriedForward = carriedForward;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The static CREATOR field that Parcelable requires for rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<Options> CREATOR = new Parcelable.Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel source) {
            return new Options(source);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(order);
        dest.writeString(value);
        dest.writeInt(carriedForward ? 1 : 0);
    }

    @Override
    public int compareTo(Options o) {
        // Ascending by order; options with equal order compare as 0 whatever their ids.
        return Integer.compare(this.getOrder(), o.getOrder());
    }
}
