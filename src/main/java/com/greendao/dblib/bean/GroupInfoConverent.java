/*
 * Lets greenDAO store a List<GroupInfo> property as one JSON text column, using one shared Gson
 * instance to convert in both directions.
 */
package com.greendao.dblib.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GroupInfoConverent implements PropertyConverter<List<GroupInfo>, String> {
    private final Gson mGson = new Gson();
    @Override
    public List<GroupInfo> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps the ArrayList<GroupInfo> element type, which a
        // plain class literal would lose to erasure.
        Type type = new TypeToken<ArrayList<GroupInfo>>() {
        }.getType();
        return mGson.fromJson(databaseValue, type);
    }
    @Override
    public String convertToDatabaseValue(List<GroupInfo> entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
