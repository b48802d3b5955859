/*
 * A global switch, on by default, that records whether logs are active.
 */
package com.quaviza.pc.moribitotech.mtx.settings;

public class MtxLogger {

    public static boolean logsActive = true;

    public static void setLogs(boolean active) {
        logsActive = active;
    }
}
