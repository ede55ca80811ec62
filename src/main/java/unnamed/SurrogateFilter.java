package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>This filter drops every code point in the surrogate range.</p>
 */
public class SurrogateFilter extends CodePointTranslator {

	@Override
	public boolean translate(int codePoint, Writer out) throws IOException {
		// 55296 through 57343 is the UTF-16 surrogate block; returning true reports the code point
		// as handled while writing nothing to out.
		return (codePoint >= 55296) && (codePoint <= 57343);
	}

}
