/*
 * Lets a contact view choose a phone, read the phone list and its state flow, and reset its state.
 */
package com.norravia.ad.phone;

import java.util.ArrayList;

import kotlinx.coroutines.flow.StateFlow;

public interface ContactView {

    void setSelectedPhone(String phone);

    StateFlow<UiState> getPhonesFlow();

    void resetState();

    ArrayList<String> getPhones();
}
