// Stand-in for LitePal's LitePal (org.litepal, not served by any registry): the calls the app makes,
// on Android's SQLite through LitePalDb.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalDb.initialize(context);
    }

    /** conditions[0] is an SQL condition with ? placeholders, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    /** An SQL ORDER BY fragment, such as "time desc". */
    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.orderBy = column;
        return query;
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalDb.delete(modelClass, new String[]{"id = ?", String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDb.delete(modelClass, conditions);
    }
}
