/*
 * Gson adapter that writes any Number unchanged and reads every JSON number as a Double, mapping
 * JSON null to null in both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Number> {
	
	public DoubleTypeAdapter(Gson gson) {
	
	}
	
	@Override
	public void write(JsonWriter out, Number value) throws IOException {
		if (value == null) {
			out.nullValue();
		} else {
			double doubleValue = value.doubleValue();
			// JSON has no literal for NaN or infinity, so such values are rejected rather than
			// written.
			if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
				throw new IllegalArgumentException(doubleValue + " is not a valid double value as per JSON specification.");
			}
			out.value(value);
		}
	}
	
	@Override
	public Number read(JsonReader in) throws IOException {
		
		Double out;
		
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			out = null;
		} else {
			// Integer input is widened as well, so 3 reads back as 3.0.
			out = in.nextDouble();
		}
		
		return out;
	}
}
