/*
 * Callback that the ad wrappers call when a shown ad is closed.
 */
package com.brivaza.puzzle.ad;

public interface AdListener {

    void close();
}
