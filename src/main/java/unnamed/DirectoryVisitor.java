package unnamed;

import java.io.File;

/**
 * Visits a file tree (AppUtils.walkFileTree): each directory is entered before its children and
 * left after them.
 */
public interface DirectoryVisitor {
    void enterDirectory(File directory);

    void visitFile(File file);

    void leaveDirectory(File directory);
}
