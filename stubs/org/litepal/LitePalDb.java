// Part of the stand-in for LitePal (org.litepal): the SQLite side. It reads assets/litepal.xml (dbname,
// version, the <mapping class="..."/> list), keeps the database in the app's databases folder, and makes one
// table per mapped class from its fields by reflection: table = simple class name lower-cased, column =
// field name lower-cased, field `id` the primary key; int/long/float/double/boolean/String fields (and their
// boxed forms) are columns, static and transient fields are not. Missing tables and columns are added
// whenever the database is opened. Conditions and ORDER BY strings are SQL passed through, values as ? args.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Opens the database through an SQLiteOpenHelper whose onCreate and onUpgrade do nothing, and
 * whose onOpen only creates missing tables and adds missing columns, so a removed field or mapping
 * keeps its column or table. LitePal itself, when the version in litepal.xml is raised, also drops
 * the tables and columns that the mapping no longer has.
 */
public final class LitePalDb {
    private static final String TAG = "LitePal";
    private static Context appContext;
    private static SQLiteOpenHelper helper;

    private LitePalDb() {
    }

    static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = null;
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            if (appContext == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
            String dbName = "litepal";
            int version = 1;
            List<Class<?>> mapped = new ArrayList<>();
            try (InputStream in = appContext.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    switch (parser.getName()) {
                        case "dbname":
                            dbName = parser.getAttributeValue(null, "value");
                            break;
                        case "version":
                            version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                            break;
                        case "mapping":
                            String name = parser.getAttributeValue(null, "class");
                            try {
                                mapped.add(Class.forName(name));
                            } catch (ClassNotFoundException ex) {
                                Log.w(TAG, "mapped class not found: " + name);
                            }
                            break;
                        default:
                    }
                }
            } catch (Exception ex) {
                throw new IllegalStateException("cannot read assets/litepal.xml", ex);
            }
            if (!dbName.endsWith(".db")) dbName += ".db";
            helper = new SQLiteOpenHelper(appContext, dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    for (Class<?> c : mapped) createOrAlter(db, c);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static void createOrAlter(SQLiteDatabase db, Class<?> c) {
        String table = table(c);
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) {
                if (!isId(f)) sql.append(", ").append(column(f)).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            return;
        }
        for (Field f : fields(c)) {
            if (!existing.contains(column(f))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column(f) + " " + sqlType(f.getType()));
            }
        }
    }

    private static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String column(Field f) {
        return f.getName().toLowerCase(Locale.ROOT);
    }

    private static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id");
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return "INTEGER";
    }

    /**
     * This list has no short or Date, which LitePal maps to columns. A field of such a type gets
     * no column here, and save and find skip it.
     */
    private static final List<Class<?>> SUPPORTED = Arrays.asList(int.class, Integer.class, long.class, Long.class,
            float.class, Float.class, double.class, Double.class, boolean.class, Boolean.class, String.class);

    /** The mapped fields of c and its superclasses below LitePalSupport. */
    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = c; k != null && k != Object.class && !k.getName().equals("org.litepal.crud.LitePalSupport"); k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !SUPPORTED.contains(f.getType())) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field idField(Class<?> c) {
        for (Field f : fields(c)) if (isId(f)) return f;
        return null;
    }

    private static ContentValues values(Object obj) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(obj.getClass())) {
                if (isId(f)) continue;
                Object v = f.get(obj);
                String col = column(f);
                if (v == null) values.putNull(col);
                else if (v instanceof Boolean) values.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Integer) values.put(col, (Integer) v);
                else if (v instanceof Long) values.put(col, (Long) v);
                else if (v instanceof Float) values.put(col, (Float) v);
                else if (v instanceof Double) values.put(col, (Double) v);
                else values.put(col, (String) v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void setId(Field idField, Object obj, long id) throws IllegalAccessException {
        Class<?> t = idField.getType();
        if (t == int.class || t == Integer.class) idField.set(obj, (int) id);
        else idField.set(obj, id);
    }

    /** Inserts obj (and sets its id) while its id is 0, else updates its row. */
    public static void save(Object obj) {
        Field idField = idField(obj.getClass());
        try {
            Object current = idField == null ? null : idField.get(obj);
            long id = current == null ? 0 : ((Number) current).longValue();
            if (id > 0) {
                update(obj, id);
                return;
            }
            long rowId = db().insertOrThrow(table(obj.getClass()), null, values(obj));
            if (idField != null) setId(idField, obj, rowId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int update(Object obj, long id) {
        return db().update(table(obj.getClass()), values(obj), "id = ?", new String[]{String.valueOf(id)});
    }

    static int delete(Class<?> c, String[] conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        return db().delete(table(c), where, args(conditions));
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static <T> List<T> find(Class<T> c, String[] conditions, String orderBy, String limit) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(c);
        try (Cursor cursor = db().query(table(c), null, where, args(conditions), null, null, orderBy, limit)) {
            Constructor<T> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T obj = constructor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(column(f));
                    if (i < 0) continue;
                    Class<?> t = f.getType();
                    if (cursor.isNull(i)) {
                        if (!t.isPrimitive()) f.set(obj, null);
                    } else if (t == int.class || t == Integer.class) f.set(obj, cursor.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(obj, cursor.getLong(i));
                    else if (t == float.class || t == Float.class) f.set(obj, cursor.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(obj, cursor.getDouble(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(obj, cursor.getInt(i) != 0);
                    else f.set(obj, cursor.getString(i));
                }
                result.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + c.getName(), e);
        }
        return result;
    }
}
