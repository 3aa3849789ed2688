/*
 * Converts coin amounts between integer units in JSON and decimal strings in the app, at 100000000
 * units per coin. read divides and strips trailing zeros, so 150000000 becomes 1.5; write
 * multiplies and rounds to a whole number, so 1.5 becomes 150000000.
 */
package com.valrolio.wish.net.jsonadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.valrolio.wish.util.StringUtils;

import java.io.IOException;
import java.math.BigDecimal;

/**
 *
 * 金币
 */

public class CoinValueJsonAdapter extends TypeAdapter<String> {

    private static final BigDecimal coinUnit = new BigDecimal("100000000");

    @Override
    public String read(JsonReader in) throws IOException {
        // Empty text is returned without parsing; text that is not a number is returned unchanged
        // because the parse exception is caught.
        String temp = in.nextString();
        if (StringUtils.isEmpty(temp)) {
            return temp;
        }
        try {
            BigDecimal value = new BigDecimal(temp);
            // Setting scale 8 before dividing keeps eight decimal places, so 1 unit becomes
            // 0.00000001 instead of rounding to 0.
            value = value.setScale(8, BigDecimal.ROUND_HALF_UP).divide(coinUnit, BigDecimal.ROUND_HALF_UP);
            temp = value.setScale(8, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        } catch (Exception ignored) {
        }
        return temp;
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (!StringUtils.isEmpty(value)) {
            try {
                BigDecimal sourceData = new BigDecimal(value);
                // Fractions below one unit round half up, so 0.000000015 is written as 2.
                out.value(sourceData.multiply(coinUnit).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
            } catch (Exception e) {
                e.printStackTrace();
                out.value(value);
            }
        } else {
            out.value(value);
        }
    }
}
