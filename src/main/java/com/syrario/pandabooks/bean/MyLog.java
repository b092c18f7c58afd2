/*
 * A log entry whose type and slog are fixed at construction. time and info stay null until setTime
 * and setInfo are called, and toString prints them as null until then.
 */
package com.syrario.pandabooks.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志。
 *
 */
public class MyLog {
    String time;
    String type;
    String slog;
    public final static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String info;
    public MyLog(String type, String slog) {
        this.type = type;
        this.slog = slog;
    }
    /**
     * The current time is stamped with the shared pattern as a four-digit year, then month and day
     * joined by hyphens, then a 24-hour time with seconds.
     */
    public void setTime(){
        time = format.format(new Date(System.currentTimeMillis()));
    }

    public void setInfo(String info){
        this.info=info;
    }

    @Override
    public String toString() {
        return "MyLog{" +
                "time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", slog='" + slog + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
