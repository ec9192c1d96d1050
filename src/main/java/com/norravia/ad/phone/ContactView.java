package com.norravia.ad.phone;

import java.util.ArrayList;

import kotlinx.coroutines.flow.a1_2;

public interface ContactView {

    void setSelectedPhone(String phone);

    a1_2 getPhonesFlow();

    void resetState();

    /**
     * Raw ArrayList, so the element type is not stated here.
     */
    ArrayList getPhones();
}
