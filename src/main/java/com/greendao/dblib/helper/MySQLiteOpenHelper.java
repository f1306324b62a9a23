/*
 * Upgrades the schema in place instead of dropping tables. On any version change it first creates
 * the tables that are missing. It then compares each DAO's properties with the columns SQLite
 * reports for that table and adds the ones that are absent, so existing rows survive.
 */
package com.greendao.dblib.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.greendao.dblib.db.DaoMaster;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级不删表：缺的表新建，已有的表补上新加的列，离线未上传的数据都保留
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The true flag makes creation skip tables that already exist, so only missing tables are
        // built here.
        DaoMaster.createAllTables(db, true);
        for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
            List<String> columns = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + dao.getTablename() + "\")", null);
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
            for (Property property : dao.getProperties()) {
                if (!columns.contains(property.columnName)) {
                    // The added column has no default, so rows that already exist hold NULL in it.
                    db.execSQL("ALTER TABLE \"" + dao.getTablename() + "\" ADD COLUMN \"" + property.columnName + "\" "
                            + getColumnType(property.type));
                }
            }
        }
    }

    /**
     * Maps a property's Java type to a SQLite column type; every type other than String, byte[]
     * and double falls back to INTEGER.
     */
    private String getColumnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == byte[].class) {
            return "BLOB";
        } else if (type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }
}
