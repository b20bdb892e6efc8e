/*
 * Caches DecoInfo entries in a two-level map, keyed first by decoType and then by decoId, so
 * lookups by type and id, or by type alone, need no scan.
 */
package com.dalrano.module.base.viewmodel

import com.lantalix.proto.DecoInfo

/**
 * 装扮品缓存
 * */
internal class DecoInfoMap {

    private val decoInfoMap = hashMapOf<Int, HashMap<Int, DecoInfo>>()

    fun put(decoInfo: DecoInfo) {
        if (decoInfoMap[decoInfo.decoType] == null) {
            decoInfoMap[decoInfo.decoType] = hashMapOf()
        }
        // A second entry with the same type and id replaces the earlier one.
        decoInfoMap[decoInfo.decoType]?.put(decoInfo.decoId, decoInfo)
    }

    operator fun get(type: Int, id: Int): DecoInfo? {
        return decoInfoMap[type]?.get(id)
    }

    operator fun get(type: Int): List<DecoInfo> {
        return decoInfoMap[type]?.values?.toList() ?: emptyList()
    }

    fun isEmpty(): Boolean {
        return decoInfoMap.isEmpty()
    }
}
