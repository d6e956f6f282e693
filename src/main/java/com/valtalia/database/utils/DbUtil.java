package com.valtalia.database.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtalia.database.dao.VoaUserInfo;

/**
 * The app's SQLite store: the one logged-in user with its VIP state, and the last article list
 * loaded for each list (JSON, keyed by table name, for showing offline).
 */
public final class DbUtil {

    private static final String DB_NAME = "voa_english.db";
    private static final String USER = "user_info";
    private static final String LISTS = "voa_info_list";

    private static DbHelper helper;

    private DbUtil() {
    }

    /** The logged-in user, or null when nobody is logged in. */
    public static VoaUserInfo getUserInfo(Context context) {
        try (Cursor c = db(context).query(USER, null, null, null, null, null, null, "1")) {
            if (!c.moveToFirst()) return null;
            return new VoaUserInfo(
                    c.getString(c.getColumnIndexOrThrow("open_id")),
                    c.getString(c.getColumnIndexOrThrow("name")),
                    c.getString(c.getColumnIndexOrThrow("icon_path")),
                    c.getInt(c.getColumnIndexOrThrow("vip_first_pay")) != 0,
                    c.getInt(c.getColumnIndexOrThrow("year_vip")) != 0,
                    c.getLong(c.getColumnIndexOrThrow("vip_end_time")));
        }
    }

    /**
     * Stores the user who just logged in, replacing any other user. The same user logging in
     * again keeps its VIP state. The access token is not kept: nothing reads it.
     */
    public static VoaUserInfo insertUser(Context context, String nickname, String iconPath, String accessToken, String objectId) {
        SQLiteDatabase db = db(context);
        db.beginTransaction();
        try {
            db.delete(USER, "open_id <> ?", new String[]{objectId});
            ContentValues profile = new ContentValues();
            profile.put("name", nickname);
            profile.put("icon_path", iconPath);
            if (db.update(USER, profile, "open_id = ?", new String[]{objectId}) == 0) {
                profile.put("open_id", objectId);
                db.insertOrThrow(USER, null, profile);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return getUserInfo(context);
    }

    /**
     * The VIP state the server reported for user [userId]; other users are left alone. The
     * server time is not kept: expiry is checked against the device clock.
     */
    public static void updateVipInfo(Context context, String userId, Boolean isFirstTime, Boolean isYearVip, Long serverTime, Long vipEndDate) {
        ContentValues vip = new ContentValues();
        vip.put("vip_first_pay", Boolean.TRUE.equals(isFirstTime) ? 1 : 0);
        vip.put("year_vip", Boolean.TRUE.equals(isYearVip) ? 1 : 0);
        vip.put("vip_end_time", vipEndDate == null ? 0L : vipEndDate);
        db(context).update(USER, vip, "open_id = ?", new String[]{userId});
    }

    /** Forgets the logged-in user (logout). */
    public static void deleteUser(Context context) {
        db(context).delete(USER, null, null);
    }

    /** Replaces the cached list of [tableName] with [json]. */
    public static void insertVoaInfoListBean(Context context, String json, String tableName) {
        ContentValues list = new ContentValues();
        list.put("name", tableName);
        list.put("json", json);
        db(context).insertWithOnConflict(LISTS, null, list, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The cached list of [tableName] as JSON, or null when none was stored. */
    public static String getVoaInfoListBean(Context context, String tableName) {
        try (Cursor c = db(context).query(LISTS, new String[]{"json"}, "name = ?", new String[]{tableName}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static synchronized SQLiteDatabase db(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helper.context != app) helper = new DbHelper(app);
        return helper.getWritableDatabase();
    }

    private static final class DbHelper extends SQLiteOpenHelper {
        final Context context;

        DbHelper(Context context) {
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + USER + " (open_id TEXT PRIMARY KEY, name TEXT, icon_path TEXT,"
                    + " vip_first_pay INTEGER NOT NULL DEFAULT 1, year_vip INTEGER NOT NULL DEFAULT 0,"
                    + " vip_end_time INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE " + LISTS + " (name TEXT PRIMARY KEY, json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
