// Build helper, run by maven-antrun-plugin as a single-file Java program (java SourceList.java ...).
// The build compiles the files brought in so far: build/sources/*.txt list them, one path under
// src/main/java a line (# starts a comment). This copies each listed file into one folder that
// both kotlinc and javac read, so the list, not the folder, decides what is compiled.
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class SourceList {
    public static void main(String[] a) throws IOException {
        Path lists = Paths.get(a[0]), src = Paths.get(a[1]), out = Paths.get(a[2]);
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
        Files.createDirectories(out);
        List<Path> listFiles;
        try (Stream<Path> s = Files.list(lists)) { listFiles = s.filter(p -> p.toString().endsWith(".txt")).sorted().collect(Collectors.toList()); }
        Set<String> seen = new HashSet<>();
        for (Path list : listFiles) for (String line : Files.readAllLines(list)) {
            String f = line.strip();
            if (f.isEmpty() || f.startsWith("#")) continue;
            if (!seen.add(f)) continue; // a file that two parts need may stand in both lists
            Path from = src.resolve(f), to = out.resolve(f);
            if (!Files.isRegularFile(from)) throw new IllegalStateException(list + ": no file " + from);
            Files.createDirectories(to.getParent());
            Files.copy(from, to, StandardCopyOption.COPY_ATTRIBUTES);
        }
        System.out.printf("[sources] %d files from %d lists -> %s%n", seen.size(), listFiles.size(), out);
    }
}
