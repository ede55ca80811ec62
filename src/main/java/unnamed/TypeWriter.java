package unnamed;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public abstract class TypeWriter {
	/**
	 * Static and mutable, so whatever sets it last is the instance every caller sees. By default it
	 * hands on to the JSON reader's own access, which turns the next property name into a value.
	 */
	public static TypeWriter defaultInstance = new TypeWriter() {
		@Override
		public void write(JsonReader writer) throws IOException {
			JsonReaderInternalAccess.INSTANCE.promoteNameToValue(writer);
		}
	};

	public abstract void write(JsonReader writer) throws IOException;

}
