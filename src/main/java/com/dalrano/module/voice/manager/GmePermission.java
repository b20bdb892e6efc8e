/*
 * Bit flags for what the local user may do in voice. permission starts as VOICE_RECV alone and is
 * package-private, so VoiceEngineManager sets its bits directly.
 */
package com.dalrano.module.voice.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Desc: 语音系统权限
 */
public class GmePermission {
    /**
     * With source retention the annotation only marks int parameters, and nothing checks their
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Permission {

    }
    /** 可以收听 */
    public final static int VOICE_RECV = 1;
    /** 可以发送语音 */
    public final static int VOICE_SEND = 1 << 1;
    /** 可以发送音乐 */
    public final static int MUSIC_SEND = 1 << 2;

    /** 当前拥有的权限 */
    int permission = VOICE_RECV;

    /**
     * Each check masks one bit: permission 3 (receive plus send) passes canListen and canSpeak but
     * fails canMusic.
     */
    public boolean canListen() {
        return (permission & GmePermission.VOICE_RECV) != 0;
    }

    public boolean canSpeak() {
        return (permission & GmePermission.VOICE_SEND) != 0;
    }

    public boolean canMusic() {
        return (permission & GmePermission.MUSIC_SEND) != 0;
    }
}
