// Stand-in for com.agog.mathdisplay.parse.MTParseError (AndroidMath, not served): the last error
// of parsing a formula, its kind and description.
package com.agog.mathdisplay.parse;

public class MTParseError {
    public MTParseErrors errorcode = MTParseErrors.ErrorNone;
    public String errordesc = "";

    public void clear() {
        errorcode = MTParseErrors.ErrorNone;
        errordesc = "";
    }
}
