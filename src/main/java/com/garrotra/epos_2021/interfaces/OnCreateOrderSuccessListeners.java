package com.garrotra.epos_2021.interfaces;

import com.garrotra.epos_2021.models.Order;

/** Called with the server's copy of an order once it is created or updated there. */
public interface OnCreateOrderSuccessListeners {
    void onDialogDismiss(Order order);
}
