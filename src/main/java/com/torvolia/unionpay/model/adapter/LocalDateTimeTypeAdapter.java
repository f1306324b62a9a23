/*
 * Converts Joda LocalDateTime values to and from JSON strings in one fixed pattern, so a value
 * written by write reads back through read.
 */
package com.torvolia.unionpay.model.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * content: JodaTime
 */

public class LocalDateTimeTypeAdapter extends TypeAdapter<LocalDateTime> {

    /**
     * Shared by write and read. The pattern has no seconds fraction, so milliseconds are dropped
     * when a value is written.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void write(JsonWriter out, LocalDateTime value) throws IOException {

        out.value(value.toString(format));
    }

    @Override
    public LocalDateTime read(JsonReader in) throws IOException {

        String s = in.nextString();

        // Text in any other shape makes Joda throw IllegalArgumentException.
        return LocalDateTime.parse(s, DateTimeFormat.forPattern(format));
    }
}
