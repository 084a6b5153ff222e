/*
 * An immutable pairing of an integer event code with its payload object, as carried on the bus.
 */
package com.renrira.rxjava;

public class RxBusBaseMessage {
    private final int code;
    private final Object object;

    public RxBusBaseMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
