/*
 * Fixed list of room audio qualities with ids 1, 2 and 3, each carrying a display name, a tip and
 * an icon resource.
 */
package com.dalrano.module.voice.manager.bean;

import com.dalrano.module.voice.R;

/**
 * 房间声音品质
 */
public enum RoomType {

    /**
     * 流畅
     */
    AUDIO_TYPE_FLUENT(1,"流畅","游戏更流畅，可在游戏内调节音量", R.mipmap.ic_back_arrow),
    /**
     * 标准
     */
    AUDIO_TYPE_STANDARD(2,"标准","日常使用，适用于大部分场景", R.mipmap.ic_back_arrow),
    /**
     * 高清
     */
    AUDIO_TYPE_HIGH(3,"高清","建议K歌使用，声音质量更高", R.mipmap.ic_back_arrow),
    ;

    private int id;
    private String name;
    private String tips;
    private int res;

    RoomType(int id, String name, String tips, int res) {
        this.id = id;
        this.name = name;
        this.tips = tips;
        this.res = res;
    }

    public String getTips() {
        return tips;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    /**
     * Linear search by id over all entries; an unknown id falls back to AUDIO_TYPE_STANDARD rather
     * than null, so value(5) or value(0) gives the standard type.
     */
    public static RoomType value(int id) {
        RoomType[] array = values();
        for (RoomType type : array) {
            if (type.getId() == id){
                return type;
            }
        }
        return AUDIO_TYPE_STANDARD;
    }

}
