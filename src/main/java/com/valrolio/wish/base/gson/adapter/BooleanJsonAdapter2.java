package com.valrolio.wish.base.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A flag sent as 1 (yes) or 2 (no), as a number or a string, e.g. zan_status and is_like; the
 * like requests send the same values. Any other value reads as no; JSON true and false are read
 * as well.
 */
public class BooleanJsonAdapter2 extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.BOOLEAN) {
            return in.nextBoolean();
        }
        String value = in.nextString().trim();
        // Same reading as BooleanJsonAdapter. 2, 0 and any other value read as false, so reading 0
        // and writing it back gives 2.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        // null is written as 2 (no).
        out.value(Boolean.TRUE.equals(value) ? 1 : 2);
    }
}
