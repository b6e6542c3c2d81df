/*
 * Holds ad wrappers in a set until they are cleared. addAd registers this container as the
 * wrapper's clear listener, and onClear drops a wrapper from the set, so a wrapper stays held
 * until that callback fires.
 */
package com.brivaza.adbase.base;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdClearContainer implements ClearListener<AdWrapper> {

    protected HashSet<AdWrapper> toClear = new HashSet<>();

    // 持有AdWrapper对象，等待清理
    public void addAd(AdWrapper av) {
        av.setClearListener(this);
        toClear.add(av);
    }

    public void clear(AdWrapper av) {
        av.clear();
    }

    public void clear() {
        // Iterates over a copy because clearing a wrapper may call back into onClear, and removing
        // from the HashSet mid-iteration would throw ConcurrentModificationException.
        List<AdWrapper> temp = new ArrayList<>(toClear);
        for (AdWrapper av : temp) {
            clear(av);
        }
    }

    // 被清空后，从持有队列中踢除
    @Override
    public void onClear(AdWrapper t) {
        toClear.remove(t);
    }
}
