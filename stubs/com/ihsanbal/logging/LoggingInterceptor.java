// Stand-in for LoggingInterceptor (com.ihsanbal.logging, not served by any registry): the builder hands on
// to OkHttp's HttpLoggingInterceptor (logging-interceptor), writing to android.util.Log with the given tag
// and priority.
package com.ihsanbal.logging;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptor {
    private LoggingInterceptor() {
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private String tag = "LoggingI";
        private int priority = Log.INFO;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /** An android.util.Log priority, such as Log.VERBOSE (2). */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Interceptor build() {
            String t = tag;
            int p = priority;
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.println(p, t, message));
            interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
            return interceptor;
        }
    }
}
