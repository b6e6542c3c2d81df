/*
 * Callback that reports a cleared Clearable item, so its holder can drop it.
 */
package com.brivaza.adbase.base;

/* 被清除时，从集合中踢出 */
public interface ClearListener<T extends Clearable> {

    void onClear(T t);
}
