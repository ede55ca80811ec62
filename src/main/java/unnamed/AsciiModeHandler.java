/*
 * Encodes one step of the message at context.position in ASCII mode and advances the shared
 * EncodingState. A run of two or more digits is packed into one codeword. Failing that,
 * EncodingHelper.lookAheadMode is asked whether to latch to another mode (1 to 5). Otherwise the
 * current character becomes one codeword, with an extra shift codeword before extended characters.
 */
package unnamed;

/**
 * Encode ASCII text in ASCII mode.
 */
public final class AsciiModeHandler implements Encoder {

  @Override
  public void onEvent(EncodingState context) {
    CharSequence msg = context.message;
    int position = context.position;
    int length = msg.length();
    // Count the consecutive digits starting at the current position.
    int c = 0;
    // The scan only counts the digits and does not move context.position; the loop also stops when
    // position reaches length.
    if (position < length) {
      char first = msg.charAt(position);
      while (EncodingHelper.isDigit(first) && position < length) {
        c++;
        if (++position < length) {
          first = msg.charAt(position);
        }
      }
    }

    if (c >= 2) {
      // Two digits are packed into a single codeword.
      char d0 = context.message.charAt(context.position);
      char d1 = context.message.charAt(context.position + 1);
      if (!EncodingHelper.isDigit(d0) || !EncodingHelper.isDigit(d1)) {
        throw new IllegalArgumentException("not digits: " + d0 + d1);
      }
      // The digit pair maps to its two-digit value plus 130, so "42" gives 4 * 10 + 2 + 130 = 172
      // and consumes two characters.
      context.codewords.append((char) ((d0 - '0') * 10 + (d1 - '0') + 130));
      context.position += 2;
      return;
    }

    int d0 = context.currentChar();
    int newModeIndex =
        EncodingHelper.lookAheadMode(context.message, context.position, 0);
    // A non-zero result only appends the latch codeword and sets newMode; position is left
    // unchanged, so the character is encoded by the next mode.
    if (newModeIndex != 0) {
      // Latch to the mode chosen by the look-ahead.
      switch (newModeIndex) {
        case 1:
          context.codewords.append('\u00e6');
          context.newMode = 1;
          return;
        case 2:
          context.codewords.append('\u00ef');
          context.newMode = 2;
          return;
        case 3:
          context.codewords.append('\u00ee');
          context.newMode = 3;
          return;
        case 4:
          context.codewords.append('\u00f0');
          context.newMode = 4;
          return;
        case 5:
          context.codewords.append('\u00e7');
          context.newMode = 5;
          return;
        default:
          throw new IllegalStateException("Illegal mode: " + newModeIndex);
      }
    }

    if (EncodingHelper.isExtendedAscii((char) d0)) {
      context.codewords.append('\u00eb');
      // An extended character costs two codewords: 0xEB, then the value minus 127, so 200 gives
      // 73.
      context.codewords.append((char) (d0 - 128 + 1));
      context.position++;
    } else {
      // A plain character is emitted as its value plus one, so 'A' (65) becomes 66.
      context.codewords.append((char) (d0 + 1));
      context.position++;
    }
  }

}
