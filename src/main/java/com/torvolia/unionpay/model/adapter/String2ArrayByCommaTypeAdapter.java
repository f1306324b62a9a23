/*
 * Stores a String array as one comma-joined JSON string and splits it back on read.
 */
package com.torvolia.unionpay.model.adapter;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class String2ArrayByCommaTypeAdapter extends TypeAdapter<String[]> {

    @Override
    public void write(JsonWriter out, String[] value) throws IOException {

        out.value(TextUtils.join(",", value));
    }

    @Override
    public String[] read(JsonReader in) throws IOException {

        // split drops trailing empty entries, so "a,b," gives [a, b], while "" gives one empty
        // element. Elements that contain commas do not survive a round trip.
        return in.nextString().split(",");
    }
}
