/*
 * Each constant holds a fixed path that getUrl joins to the build's server host, so the host can
 * change per build while the paths stay the same.
 */
package com.altedor.dalverix.base.network;

import com.altedor.dalverix.BuildConfig;

/** URLs of the older store-appointment API. */
public enum ConstantsApiUrl {
    Appointment("v1/Store/appointment"),
    AppointmentUPay("v1/Store/appointmentPay"),
    AppointmentList("v1/Store/appointmentList"),
    AppointmentCancel("v1/Store/appointmentCancel");

    private final String path;

    ConstantsApiUrl(String path) {
        this.path = path;
    }

    public String getUrl() {
        // Plain concatenation, and the paths have no leading slash, so the host must end with one.
        return BuildConfig.SERVRE_HOST + path;
    }
}
