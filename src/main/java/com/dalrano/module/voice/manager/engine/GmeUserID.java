/*
 * Shifts app uids by a fixed offset of 100000 for GME and back; to(5) gives 100005, and
 * _to(100005) gives 5.
 */
package com.dalrano.module.voice.manager.engine;

/**
 * GME uid 转化逻辑
 */
public class GmeUserID {

    private final static int  NUM_FLAG = 100000;

    public static long _to(long GmeUid){
        return GmeUid - NUM_FLAG;
    }

    public static long to(long uid){
        return uid + NUM_FLAG;
    }

}
