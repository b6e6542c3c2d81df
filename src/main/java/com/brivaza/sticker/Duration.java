/*
 * Start and end times of an item, read and written through paired accessors.
 */
package com.brivaza.sticker;

public interface Duration {

    long getStartTime();

    void setStartTime(long startTime);

    long getEndTime();

    void setEndTime(long endTime);
}
