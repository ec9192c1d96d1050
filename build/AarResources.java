// Build helper, run by maven-antrun-plugin as a single-file Java program (java AarResources.java ...).
// 0. unzips every AAR that maven-dependency-plugin:copy-dependencies put in target/aar-files: the entries
//    of classes.jar and libs/*.jar go into target/classes (on the compile and test class paths), res/ and
//    AndroidManifest.xml into target/aar/<artifactId>/ (plexus-archiver has no unarchiver for .aar files,
//    so dependency:unpack-dependencies refuses them);
// 1. copies res/ of every unpacked AAR (target/aar/<name>/) into one folder per AAR, rewriting the few
//    aapt2-only constructs that Debian's aapt (aapt1) rejects: <macro> (inlined), <id name=../>,
//    <dimen>NN%</dimen> and unitless <dimen>NN</dimen>, format= on redeclared android: attrs, forward @id/ references in layouts,
//    and leaving out the folders for APIs above 34, which the android.jar it links against lacks;
// 2. runs `aapt package` (app manifest + app res + all AAR res, -I android.jar) -> resources.ap_ + R.java
//    for the app package and every AAR package (--extra-packages);
// 3. compiles those R.java files into the classes folder (javax.tools, in process);
// 4. writes com/android/tools/test_config.properties for Robolectric (android_resource_apk & co).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.tools.*;

public class AarResources {
    public static void main(String[] a) throws Exception {
        if (a.length < 9) throw new IllegalArgumentException("args: aarFilesDir aarDir manifest appRes androidJar outDir classesDir testConfigDir package [aapt]");
        Path aarFiles = Paths.get(a[0]);
        // The first argument is read, then dropped, so the next eight keep indices 0 to 7 below.
        // An optional ninth names the aapt executable, which otherwise defaults to "aapt" looked
        // up on the PATH.
        a = Arrays.copyOfRange(a, 1, a.length);
        Path aarDir = Paths.get(a[0]), manifest = Paths.get(a[1]).toAbsolutePath(), appRes = Paths.get(a[2]);
        Path androidJar = Paths.get(a[3]), out = Paths.get(a[4]).toAbsolutePath(), classes = Paths.get(a[5]);
        Path testCfgDir = Paths.get(a[6]); String pkg = a[7]; String aapt = a.length > 8 ? a[8] : "aapt";
        // Unpacking must come first. It fills aarDir, whose subfolders become libs below, and it
        // puts the AARs' classes into the folder that the R classes are later compiled into.
        unpackAars(aarFiles, aarDir, classes);
        Path resOut = out.resolve("res"), gen = out.resolve("gen"), apk = out.resolve("resources.ap_"), assets = out.resolve("assets");
        // res and gen are wiped on each run, so files from an AAR that is no longer unpacked never
        // reach aapt. assets is only created, because aapt is always given it with -A.
        deleteTree(resOut); deleteTree(gen); Files.createDirectories(gen); Files.createDirectories(assets);
        List<Path> libs = new ArrayList<>();
        // Sorting gives the macro table, the -S order and the --extra-packages list the same order
        // on every run. A missing aarDir leaves libs empty, so aapt sees only the app's resources.
        if (Files.isDirectory(aarDir)) try (Stream<Path> s = Files.list(aarDir)) { s.filter(Files::isDirectory).sorted().forEach(libs::add); }
        // pass 1: macros
        Map<String, String> macros = new HashMap<>();
        // Only macros whose body holds no '<' match. For example, <macro name="m"> ?attr/x
        // </macro> maps m to "?attr/x" after trimming. When two AARs define the same name, put
        // keeps the one from the AAR sorted last.
        Pattern macroDef = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path lib : libs) for (Path f : xmlFiles(lib.resolve("res"))) {
            // Macros are collected from every values folder (values, values-night, values-v21 and
            // so on), whatever the qualifiers.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macroDef.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // pass 2: copy + rewrite
        List<String> resDirs = new ArrayList<>(), pkgs = new ArrayList<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            // A res folder with no regular files gets no -S folder, and its package is not added.
            if (files.isEmpty()) continue;
            Path dst = resOut.resolve(lib.getFileName().toString());
            for (Path f : files) {
                // aapt links against API 34 (android-all 14): resources only for newer APIs can't link against it
                Matcher api = Pattern.compile("-v(\\d+)(?:$|-)").matcher(res.relativize(f).getName(0).toString());
                // The first path element is the resource folder. For example, values-v35 or
                // drawable-v35-night yields 35 and is skipped, while values-v31 or a folder with
                // no -vNN is kept.
                if (api.find() && Integer.parseInt(api.group(1)) > 34) continue;
                // The copy keeps the folder layout under a folder named after the AAR, so each AAR
                // stays a separate -S input.
                Path q = dst.resolve(res.relativize(f).toString());
                Files.createDirectories(q.getParent());
                // Only .xml files go through rewrite; other files, such as images, are copied byte
                // for byte.
                if (f.toString().endsWith(".xml")) Files.writeString(q, rewrite(read(f), f, macros), StandardCharsets.UTF_8);
                else Files.copy(f, q, StandardCopyOption.REPLACE_EXISTING);
            }
            resDirs.add(dst.toString());
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(lib.resolve("AndroidManifest.xml")));
            // A package is added once, and never when it is the app's own package, for which aapt
            // already writes R.java.
            if (m.find() && !pkgs.contains(m.group(1)) && !m.group(1).equals(pkg)) pkgs.add(m.group(1));
        }
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", androidJar.toString(), "-F", apk.toString(), "-J", gen.toString(), "-A", assets.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // aapt takes the extra packages as one colon-joined argument, e.g. com.a:com.b, and writes
        // an R.java for each.
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        long t0 = System.currentTimeMillis();
        // inheritIO sends aapt's output to the build console. A non-zero exit stops the build, and
        // the message repeats the whole command.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        System.out.printf("[aar-res] aapt: %d AAR res folders, %d extra packages, %d ms -> %s%n", resDirs.size(), pkgs.size(), System.currentTimeMillis() - t0, apk);
        // compile R.java
        List<File> rs;
        try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList()); }
        // getSystemJavaCompiler gives null on a runtime without a compiler, so this step needs a
        // JDK.
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        Files.createDirectories(classes);
        t0 = System.currentTimeMillis();
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // The R classes land beside the AARs' classes. -proc:none turns off annotation
            // processing, and -Xlint:-options hides javac's warning about the old --release level.
            boolean ok = jc.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-proc:none", "--release", "8", "-Xlint:-options"), null,
                    fm.getJavaFileObjectsFromFiles(rs)).call();
            if (!ok) throw new IllegalStateException("javac of R.java failed");
        }
        System.out.printf("[aar-res] javac: %d R.java files, %d ms -> %s%n", rs.size(), System.currentTimeMillis() - t0, classes);
        // Robolectric finds this file on the class path under this exact name. The paths written
        // are absolute, so they resolve from any working directory.
        Path cfg = testCfgDir.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk + "\nandroid_merged_assets=" + assets
                + "\nandroid_custom_package=" + pkg + "\n", StandardCharsets.UTF_8);
        System.out.println("[aar-res] wrote " + cfg);
    }

    /**
     * AARs are unpacked in name order, so when two hold the same class file, the one sorted later
     * wins. With no aar-files folder, nothing is touched.
     */
    static void unpackAars(Path aarFiles, Path aarDir, Path classes) throws IOException {
        if (!Files.isDirectory(aarFiles)) return;
        // aarDir is rebuilt from scratch, while the classes folder is only added to, never cleared
        // here.
        deleteTree(aarDir);
        Files.createDirectories(classes);
        int n = 0, classFiles = 0;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarFiles)) { aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            // For example, foo-1.0.aar unpacks to aarDir/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            Files.createDirectories(dir);
            try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(aar.toFile())) {
                for (java.util.zip.ZipEntry e : Collections.list(z.entries())) {
                    String en = e.getName();
                    if (e.isDirectory()) continue;
                    // Inner jars are read as streams straight from the AAR, so the jars themselves
                    // are never written to disk. Each Files.copy reads only up to the end of the
                    // current entry.
                    if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(z.getInputStream(e))) {
                            java.util.zip.ZipEntry c;
                            while ((c = in.getNextEntry()) != null) {
                                if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                                Path q = classes.resolve(c.getName()).normalize();
                                // An entry whose normalized path leaves the classes folder, e.g.
                                // ../x.class, is skipped.
                                if (!q.startsWith(classes.normalize())) continue;
                                Files.createDirectories(q.getParent());
                                Files.copy(in, q, StandardCopyOption.REPLACE_EXISTING);
                                // The count includes class files that overwrite one from an
                                // earlier jar.
                                if (c.getName().endsWith(".class")) classFiles++;
                            }
                        }
                    } else if (en.startsWith("res/") || en.equals("AndroidManifest.xml")) {
                        Path q = dir.resolve(en).normalize();
                        // res/ and manifest entries that resolve outside this AAR's folder are
                        // dropped.
                        if (!q.startsWith(dir.normalize())) continue;
                        Files.createDirectories(q.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, q, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            n++;
        }
        System.out.printf("[aar-res] unpacked %d AARs: %d class files -> %s%n", n, classFiles, classes);
    }

    /**
     * The rewrites are regular expressions on the text, not XML parsing, so each pattern matches
     * only the exact attribute order and quoting it spells out.
     */
    static String rewrite(String s, Path f, Map<String, String> macros) {
        s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>\\s*", "");
        // Substitution repeats so that a macro naming another macro resolves too: a -> @macro/b ->
        // ?attr/x takes two rounds. It stops when no @macro/ is left or after five rounds, and an
        // unknown name stays as written.
        for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
            m.appendTail(sb); s = sb.toString();
        }
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Percent values such as 50% or 10%p become generic dimen items. The next line turns a
        // unitless value such as 1.5 into a float dimen item.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
        // format is stripped from android: attr declarations in either attribute order.
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // A quoted @id/ in a layout becomes @+id/, which declares the id where it is used. A
        // reference to a view defined further down the file then still resolves.
        if (f.getParent().getFileName().toString().startsWith("layout")) s = s.replace("\"@id/", "\"@+id/");
        return s;
    }
    /**
     * Lists .xml files at any depth; a missing folder gives an empty list.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }
    static String read(Path f) throws IOException { return Files.readString(f, StandardCharsets.UTF_8); }
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        // Reverse path order deletes each file before its parent, so every folder is empty when it
        // is deleted.
        try (Stream<Path> s = Files.walk(d)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
