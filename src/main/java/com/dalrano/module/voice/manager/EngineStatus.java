/*
 * Four distinct int status codes, 0 to 3, kept as plain constants rather than an enum.
 */
package com.dalrano.module.voice.manager;

public class EngineStatus {

    public static final int STATUS_DISCON = 0;
    public static final int STATUS_CONING = 1;
    public static final int STATUS_DISCONING = 2;
    public static final int STATUS_CON = 3;

}
