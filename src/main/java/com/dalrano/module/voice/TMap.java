/*
 * Stores a set of items in a map from each item to itself, so get returns the stored instance
 * equal to the argument, or null when there is none.
 */
package com.dalrano.module.voice;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TMap<T> {

    private Map<T, T> map = new HashMap<T, T>();

    public void put(T item) {
        map.put(item, item);
    }

    public T get(T item) {
        return map.get(item);
    }

    public boolean contain(T item) {
        return map.containsKey(item);
    }

    public T remove(T item) {
        return map.remove(item);
    }

    public void clear() {
        map.clear();
    }

    /**
     * Appends each stored value followed by two spaces, in HashMap iteration order, which is not
     * fixed.
     */
    @Override
    public String toString() {
        StringBuffer sbf = new StringBuffer();
        Iterator<Map.Entry<T, T>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<T, T> entry = it.next();
            sbf.append(entry.getValue() + "  ");
        }
        return "TMap{" +
                "map=" + sbf.toString() +
                '}';
    }
}
