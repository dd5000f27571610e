/*
 * Holds a lap timestamp in milliseconds and formats the span since an earlier timestamp as minutes
 * and seconds.
 */
package com.taltenex.atom.model.lap;

import java.util.concurrent.TimeUnit;

public class Lap {

    private long time;
    private String string;
    private long lastTime = 0;

    public Lap(long time) {
        this.time = time;
    }

    public Lap(long time, long lastTime) {
        this.time = time;
        this.lastTime = lastTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Example: time 125000 and lastTime 0 give 2 minutes and 125 − 120 = 5 seconds, so "02:05".
     * Minutes do not wrap at 60, so 3700000 ms gives "61:40".
     */
    public String getString() {
        long diff = this.time - this.lastTime;

        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(diff),
                TimeUnit.MILLISECONDS.toSeconds(diff) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff))
        );
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
