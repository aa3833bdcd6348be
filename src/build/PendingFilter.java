/*
 * Rebuilds the output folder as a copy of the source tree without the files the pending list
 * names. Each list entry is resolved against the repository root and normalized, so it compares
 * equal to the absolute path the tree walk yields for that file. The output folder is emptied
 * first, so nothing from an earlier run survives.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Copies the source tree to the folder the compilers read, leaving out the files named in the
 * pending list (repo-relative paths, one a line; blank lines and lines starting with # are
 * skipped): first-commit sources that do not compile yet. Run by exec-maven-plugin as a JDK
 * single-file program: {@code java PendingFilter.java <srcDir> <pendingList> <outDir>}.
 */
public class PendingFilter {
  public static void main(String[] args) throws IOException {
    Path src = Paths.get(args[0]).toAbsolutePath().normalize();
    Path list = Paths.get(args[1]);
    Path out = Paths.get(args[2]);
    // Three levels up: for a source folder root/src/main/java this is root. A source path with
    // fewer ancestors makes getParent return null, and the next call then throws.
    Path root = src.getParent().getParent().getParent();
    Set<Path> pending = new HashSet<>();
    if (Files.exists(list)) {
      for (String line : Files.readAllLines(list)) {
        String t = line.trim();
        if (!t.isEmpty() && !t.startsWith("#")) pending.add(root.resolve(t).normalize());
      }
    }
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        // A descending sort puts every child before its folder, so each folder is already empty
        // when it is deleted; out itself goes last.
        for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(p);
      }
    }
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) {
      files = s.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    int copied = 0;
    for (Path f : files) {
      // Only an exact file path is left out; a listed folder does not exclude what it contains.
      if (pending.contains(f)) continue;
      Path target = out.resolve(src.relativize(f).toString());
      Files.createDirectories(target.getParent());
      Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
      copied++;
    }
    // The left-out count is every walked file that was not copied.
    System.out.println("[pending-filter] " + copied + " sources copied, " + (files.size() - copied)
        + " pending left out -> " + out);
  }
}
