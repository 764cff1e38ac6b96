/*
 * Tells whether two or more SIM subscriptions are active, using the application context so no
 * activity is needed.
 */
package com.example.dxmarketaide.custom;

import android.telephony.SubscriptionManager;

import com.example.dxmarketaide.MyApplication;

public class SimUtils {

    /**
     * True when two SIM subscriptions are active.
     */
    public static boolean isDoubleSim() {
        return SubscriptionManager.from(MyApplication.getContext()).getActiveSubscriptionInfoCount() >= 2;
    }
}
