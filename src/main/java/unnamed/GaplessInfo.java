/*
 * Holds the encoder delay and padding sample counts used for gapless playback. Both start at -1
 * meaning unset, and hasValues reports whether they were filled. They are filled either from a
 * packed int or by scanning metadata for an iTunSMPB comment or internal frame. Each setter only
 * overwrites the pair when at least one value is positive.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.Metadata;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfo {

  /**
   * Matches a leading space and an ignored 8-hex-digit field, then captures the next two
   * 8-hex-digit fields as delay and padding.
   */
  public static final Pattern SMPB_PATTERN = Pattern
      .compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

  public int encoderDelay = -1;
  public int encoderPadding = -1;

  public boolean setFromPacked(int encoderDelayAndPadding) {
    // The delay is in the upper bits and the padding in the low 12 bits. For example, (576 << 12)
    // | 1000 = 2360296 yields delay 576 and padding 1000.
    int encoderDelay = encoderDelayAndPadding >> 12;
    int encoderPadding = encoderDelayAndPadding & ((1 << 12) - 1);
    if (encoderDelay > 0 || encoderPadding > 0) {
      this.encoderDelay = encoderDelay;
      this.encoderPadding = encoderPadding;
      return true;
    }
    return false;
  }

  public boolean parseMetadata(Metadata metadata) {
    for (int i = 0; i < metadata.length(); i++) {
      Metadata.Entry frame = metadata.get(i);
      if (frame instanceof CommentFrame) {
        CommentFrame commentFrame = (CommentFrame) frame;
        // Frames are tried in order, and the first one that parses with a nonzero value wins.
        if ("iTunSMPB".equals(commentFrame.description)) {
          if (parseSmpbComment(commentFrame.text)) {
            return true;
          }
        }
      } else if (frame instanceof InternalFrame) {
        InternalFrame txxxFrame = (InternalFrame) frame;
        if ("com.apple.iTunes".equals(txxxFrame.domain) && "iTunSMPB".equals(txxxFrame.description)) {
          if (parseSmpbComment(txxxFrame.text)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public final boolean parseSmpbComment(String comment) {
    Matcher matcher = SMPB_PATTERN.matcher(comment);
    if (matcher.find()) {
      try {
        // Eight hex digits can exceed Integer.MAX_VALUE, for example values from 80000000 up.
        // parseInt then throws, and the comment is rejected.
        int delay = Integer.parseInt(matcher.group(1), 16);
        int padding = Integer.parseInt(matcher.group(2), 16);
        if (delay > 0 || padding > 0) {
          encoderDelay = delay;
          encoderPadding = padding;
          return true;
        }
      } catch (NumberFormatException e) {
        // Misformatted comment.
      }
    }
    return false;
  }

  /**
   * Only true after a successful parse, because both fields start at -1 and are only ever set
   * together.
   */
  public boolean hasValues() {
    return encoderDelay != -1
        && encoderPadding != -1;
  }
}
