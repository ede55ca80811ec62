// Stand-in for com.agog.mathdisplay.parse.MTParseErrors (AndroidMath, not served): the kinds of
// error that parsing a LaTeX formula reports.
package com.agog.mathdisplay.parse;

public enum MTParseErrors {
    ErrorNone,
    MismatchBraces
}
