/*
 * Deletes a whole directory tree, including its root, during a file-tree walk. Files go as they
 * are visited, and each directory goes once its contents are gone.
 */
package app.util;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * A {@link java.nio.file.FileVisitor} which deletes files in a directory tree.
 */
public final class DeleteTreeVisitor extends SimpleFileVisitor<Path> {
    /**
     * Creates a new deletion visitor.
     */
    public DeleteTreeVisitor() {
    }

    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
        Files.delete(file);
        return FileVisitResult.CONTINUE;
    }

    public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
        // The directory is deleted before super.postVisitDirectory rethrows any error from listing
        // it.
        Files.delete(dir);
        return super.postVisitDirectory(dir, exc);
    }
}
