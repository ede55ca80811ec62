package unnamed;

import java.util.EnumSet;

/**
 * The set of possible sharing modes for an object.
 */
public enum SharingMode {
  None(0x0),
  Enabled(0x1),
  RequireConfirm(0x2);

  public static final EnumSet<SharingMode> ALL_MODES = EnumSet.allOf(SharingMode.class);

  /** Get the {@link SharingMode} for a given mask */
  public static EnumSet<SharingMode> fromMask(long mask) {
    EnumSet<SharingMode> set = EnumSet.noneOf(SharingMode.class);
    for (SharingMode mode : ALL_MODES) {
      if ((mode.flag & mask) != 0) {
        set.add(mode);
      }
    }
    return set;
  }

  SharingMode(long flag) {
    this.flag = flag;
  }

  public final long flag;
}
