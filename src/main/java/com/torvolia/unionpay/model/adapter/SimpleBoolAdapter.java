/*
 * Maps Boolean to the JSON strings "1" and "0". On read only "1" counts as true, so "0", "true" or
 * any other text becomes false.
 */
package com.torvolia.unionpay.model.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SimpleBoolAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {

        out.value(value ? "1" : "0");
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {

        String value = in.nextString();

        // nextString also accepts a JSON number, so both 1 and "1" read as true.
        return "1".equals(value);
    }
}
