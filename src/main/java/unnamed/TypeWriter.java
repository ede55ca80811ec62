package unnamed;

import java.io.IOException;

public abstract class TypeWriter {
	/**
	 * Static and mutable, so whatever sets it last is the instance every caller sees.
	 */
	public static TypeWriter defaultInstance;

	public abstract void write(JsonStream writer) throws IOException;

}
