package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A {@link FilenameFilter} that accepts file names matching {@link FileNamePatterns#FILE_NAME_PATTERN}.
 */
public final class PatternFileFilter implements FilenameFilter {
  /**
   * Shared instance; the filter holds no state.
   */
  public static final FilenameFilter PATTERN_FILTER = new PatternFileFilter();

  @Override
  public final boolean accept(File unusedDir, String name) {
    // matches() needs the whole name to fit the pattern; the directory is not consulted.
    return FileNamePatterns.FILE_NAME_PATTERN.matcher(name).matches();
  }
}
