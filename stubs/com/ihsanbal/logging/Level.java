// Stand-in for LoggingInterceptor's Level (com.ihsanbal.logging, not served by any registry): the level the
// app uses, named as OkHttp's HttpLoggingInterceptor.Level names it.
package com.ihsanbal.logging;

public enum Level {
    BASIC
}
