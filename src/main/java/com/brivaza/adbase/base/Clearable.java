/*
 * Contract for objects that can be cleared, and the bound for ClearListener's type.
 */
package com.brivaza.adbase.base;

public interface Clearable {

    void clear();
}
