/*
 * Wraps one fixed text for EventBus; subscribers such as MainActivity.onEvent compare it to decide
 * what to do.
 */
package com.example.dxmarketaide.custom;

/**
 * An EventBus event that carries a text.
 */
public class AnyEventType {

    private String mMsg;

    public AnyEventType(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
