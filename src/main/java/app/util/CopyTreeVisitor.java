/*
 * Rebuilds a directory tree under target during a file-tree walk started at source, copying or
 * moving each file according to move and options. Each visited path is mapped to target by
 * dropping source's leading name elements. Directories are created before their files arrive, and
 * in move mode each source directory is deleted once its contents are gone.
 */
package app.util;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * A {@link java.nio.file.FileVisitor} which copies or moves files from a source directory tree to a target directory.
 */
public final class CopyTreeVisitor extends SimpleFileVisitor<Path> {
    public final Path source;
    public final Path target;
    public final boolean move;
    public final CopyOption[] options;

    public CopyTreeVisitor(Path source, Path target, boolean move, CopyOption[] options) {
        this.source = source;
        this.target = target;
        this.move = move;
        this.options = options;
    }

    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
        // The root is handled separately because subpath throws when its begin and end indices are
        // equal. For source /a/b and dir /a/b/c/d, subpath(2, 4) gives c/d, so target/c/d is
        // created.
        Files.createDirectories(dir.compareTo(source) != 0 ? target.resolve(dir.subpath(source.getNameCount(), dir.getNameCount())) : target);
        return FileVisitResult.CONTINUE;
    }

    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
        if (move) {
            Files.move(file, target.resolve(file.subpath(source.getNameCount(), file.getNameCount())), options);
        } else {
            Files.copy(file, target.resolve(file.subpath(source.getNameCount(), file.getNameCount())), options);
        }
        return FileVisitResult.CONTINUE;
    }

    public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
        // In move mode a source directory is deleted only after the walk has moved everything
        // inside it, so it is already empty.
        if (move) {
            Files.delete(dir);
        }
        return super.postVisitDirectory(dir, exc);
    }
}
