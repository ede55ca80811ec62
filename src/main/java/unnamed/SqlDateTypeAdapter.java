/*
 * Converts java.sql.Date values to and from JSON strings for Gson, using a single month-day-year
 * pattern. FACTORY hands out a new adapter for that exact type, and each adapter owns its own
 * SimpleDateFormat.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Matches only the exact raw type java.sql.Date; returning null for every other type
            // lets Gson try its other factories.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };

    // Dates are parsed and formatted like "Aug 6, 2016"
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized void write(JsonWriter jsonWriter, Date date) throws IOException {
        jsonWriter.value(date == null ? null : dateFormat.format(date));
    }

    @Override
    public synchronized Date read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and read as a null Date instead of failing in the parser.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            // The formatter returns a java.util.Date, so its millisecond time is used to build the
            // java.sql.Date.
            return new Date(dateFormat.parse(jsonReader.nextString()).getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }

    }


}
