/*
 * Each run parses key=value arguments into base, target and appPackage, refreshes the source
 * mirror and deletes stale compiled classes, and only then compares a hash of the inputs with the
 * stored stamp. On a mismatch, or when resources.ap_ is gone, it loads the framework's attribute
 * names through aapt and unpacks the AARs. It then runs aapt, writes the library R classes and the
 * test config, and saves the new stamp last. The static fields frameworkAttrs, macros and unpacked
 * carry state between steps. So loadFrameworkAttrs must come before unpack, and unpack before
 * runAapt and before unpacked-classes.txt is written.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android steps of the Maven build, run by exec-maven-plugin in generate-sources (JDK only).
 *
 * 1. Mirrors the compiled sources: every file under src/main/java and stubs/ that exclusions.txt
 *    does not name is linked into target/included-sources, the one source root that kotlinc and
 *    javac read.
 * 2. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
 *    target/test-classes) and its res/ into target/aar-res, rewritten for Debian's aapt v1.
 * 3. Runs aapt over src/main/res and the libraries' resources: the app's R.java, R.txt and
 *    target/android/resources.ap_.
 * 4. Writes one R.java per library package with that library's symbols and aapt's final ids.
 * 5. Writes Robolectric's test_config.properties.
 * Steps 2-5 are skipped when a fingerprint of their inputs is unchanged.
 */
public class AndroidBuild {
    static Path base, target;
    static String appPackage;
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int MAX_API = 29;
    static Set<String> frameworkAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so "basedir=/a=b" gives key basedir and value
        // /a=b; an argument without '=' makes substring(0, -1) throw.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        base = Paths.get(a.get("basedir")).toAbsolutePath();
        target = Paths.get(a.get("target")).toAbsolutePath();
        appPackage = a.get("package");
        mirrorSources();
        dropCompiledSources();
        List<Path> mainAars = listAars(target.resolve("aar/main"));
        List<Path> testAars = listAars(target.resolve("aar/test"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // An AAR whose file name is in both folders is kept as main only, so its classes go to
        // target/classes alone and it joins the resource merge.
        testAars.removeIf(p -> mainNames.contains(p.getFileName().toString()));
        String fp = fingerprint(mainAars, testAars);
        Path stamp = target.resolve("android/fingerprint");
        // The skip needs both a matching stamp and an existing resources.ap_, so deleting
        // resources.ap_ forces the AAR, aapt and R steps to run again.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fp)
                && Files.exists(target.resolve("android/resources.ap_"))) {
            System.out.println("[android-build] resources unchanged");
            return;
        }
        // rewrite, called from unpack, checks frameworkAttrs, so the set must be filled before the
        // first AAR is unpacked.
        loadFrameworkAttrs();
        Files.createDirectories(target.resolve("classes"));
        Files.createDirectories(target.resolve("test-classes"));
        List<Lib> libs = new ArrayList<>();
        for (Path aar : mainAars) libs.add(unpack(aar, target.resolve("classes")));
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"));
        Files.createDirectories(target.resolve("android"));
        // Lists every class file taken from the AARs, relative to target, so that the next run's
        // dropCompiledSources keeps exactly these.
        Files.write(target.resolve("android/unpacked-classes.txt"), unpacked);
        runAapt(libs);
        writeLibraryRs(libs);
        writeTestConfig();
        // Written only after every step has succeeded; an exception earlier leaves the old stamp,
        // so the next run repeats the work.
        Files.writeString(stamp, fp);
    }

    // ---- 1. the source mirror ----

    static void mirrorSources() throws IOException {
        // Entries are paths relative to basedir, such as src/main/java/a/B.java, compared with
        // base.relativize(f).toString() using the platform separator; blank lines and lines
        // starting with # are ignored.
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("exclusions.txt");
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l);
            }
        }
        Path mirror = target.resolve("included-sources");
        Set<Path> wanted = new HashSet<>();
        for (String root : new String[] {"src/main/java", "stubs"}) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    String name = f.getFileName().toString();
                    if (!name.endsWith(".java") && !name.endsWith(".kt")) continue;
                    if (excluded.contains(base.relativize(f).toString())) continue;
                    // The root prefix is dropped, so src/main/java/a/B.java and stubs/a/B.java map
                    // to the same link; stubs is walked second, so its file replaces the earlier
                    // link.
                    Path link = mirror.resolve(r.relativize(f).toString());
                    wanted.add(link);
                    // A link that already points at this file is left as it is rather than
                    // recreated.
                    if (Files.isSymbolicLink(link) && Files.readSymbolicLink(link).equals(f)) continue;
                    Files.createDirectories(link.getParent());
                    Files.deleteIfExists(link);
                    Files.createSymbolicLink(link, f);
                }
            }
        }
        // Removes every non-directory entry in the mirror that this run did not want, such as
        // links to files now excluded or deleted; empty directories remain.
        if (Files.isDirectory(mirror)) {
            try (Stream<Path> s = Files.walk(mirror)) {
                for (Path p : s.filter(p -> !Files.isDirectory(p)).collect(Collectors.toList())) {
                    if (!wanted.contains(p)) Files.delete(p);
                }
            }
        }
        Files.createDirectories(mirror);
        System.out.println("[android-build] " + wanted.size() + " source files in the build");
    }

    // ---- 2. AARs ----

    static class Lib {
        /**
         * name is the AAR file name without .aar; pkg stays null without a package attribute, res
         * stays null when no res/ file was kept, and rtxt stays null when there is no R.txt.
         */
        String name, pkg;
        Path res, rtxt;
    }

    static List<Path> listAars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting by path fixes the unpack order, the hash input order and the order aapt gets
            // resources before its priority sort.
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Hashes each input's path, size and modification time, not its content; a missing input adds
     * only its path, so creating it later changes the result.
     */
    static String fingerprint(List<Path> main, List<Path> test) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> inputs = new ArrayList<>(main);
        inputs.addAll(test);
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        // The build script is an input too, so editing it reruns the resource steps.
        inputs.add(base.resolve("buildtools/AndroidBuild.java"));
        Path res = base.resolve("src/main/res");
        if (Files.isDirectory(res)) {
            // Sorted so that the walk order of the file system cannot change the hash.
            try (Stream<Path> s = Files.walk(res)) { s.filter(Files::isRegularFile).sorted().forEach(inputs::add); }
        }
        for (Path p : inputs) {
            md.update(p.toString().getBytes(StandardCharsets.UTF_8));
            if (Files.exists(p)) {
                md.update(Long.toString(Files.size(p)).getBytes());
                md.update(Long.toString(Files.getLastModifiedTime(p).toMillis()).getBytes());
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static Lib unpack(Path aar, Path classesDir) throws IOException {
        Lib lib = new Lib();
        lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path resOut = target.resolve("aar-res").resolve(lib.name);
        // Clears this library's earlier output so resources dropped from a newer AAR do not
        // linger.
        deleteTree(resOut);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Matches classes.jar and any .jar under libs/, nested folders included, such as
                // libs/x/y.jar.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classesDir); }
                } else if (n.equals("AndroidManifest.xml")) {
                    String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                    // The first package="..." in the manifest text wins; with no match pkg stays
                    // null and writeLibraryRs skips this library.
                    if (pm.find()) lib.pkg = pm.group(1);
                } else if (n.equals("R.txt")) {
                    lib.rtxt = resOut.resolve("R.txt");
                    Files.createDirectories(resOut);
                    Files.write(lib.rtxt, zip.getInputStream(e).readAllBytes());
                } else if (n.startsWith("res/")) {
                    String dir = n.substring(4, n.lastIndexOf('/'));
                    if (tooNew(dir)) continue;
                    Path out = resOut.resolve(n);
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML is rewritten; images and other binary resources are copied byte for
                    // byte.
                    if (n.endsWith(".xml")) data = rewrite(dir, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(out, data);
                    // Set only once a res file has been kept, so an AAR whose resources are all in
                    // skipped folders keeps res null.
                    lib.res = resOut.resolve("res");
                }
            }
        }
        return lib;
    }

    /**
     * Filled by unzipJar for main and test AARs alike, with entries like classes/a/B.class
     * relative to target.
     */
    static List<String> unpacked = new ArrayList<>();

    /**
     * Deletes the classes that earlier builds compiled from the sources (everything in
     * target/classes that no AAR brought, and target/kotlin-classes), so that a file taken out
     * through exclusions.txt leaves no class behind for the others to compile against.
     */
    static void dropCompiledSources() throws IOException {
        deleteTree(target.resolve("kotlin-classes"));
        Path list = target.resolve("android/unpacked-classes.txt");
        Path classes = target.resolve("classes");
        // On a first build there is no list yet, so nothing under target/classes is deleted.
        if (!Files.exists(list) || !Files.isDirectory(classes)) return;
        Set<String> keep = new HashSet<>(Files.readAllLines(list));
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Only .class files are removed; the key is relative to target, the same form
                // unzipJar records.
                if (f.toString().endsWith(".class") && !keep.contains(target.relativize(f).toString())) Files.delete(f);
            }
        }
    }

    static void unzipJar(InputStream in, Path dir) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so directories are skipped, and META-INF entries are
            // skipped unless they are under META-INF/services/ or end in .kotlin_module.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")) continue;
            Path out = dir.resolve(n).normalize();
            // An entry whose normalized path falls outside dir, such as ../x.class, is not
            // written.
            if (!out.startsWith(dir)) continue;
            Files.createDirectories(out.getParent());
            // Copies only the current entry; a class in a later jar overwrites a same-named class
            // from an earlier one.
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            unpacked.add(target.relativize(out).toString());
        }
    }

    static boolean tooNew(String dir) {
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(dir);
        // "values-v31" gives 31 > 29 and is skipped, "drawable-v21" is kept, and
        // "values-night-v30" is skipped; the number must be followed by '-' or the end.
        return m.find() && Integer.parseInt(m.group(1)) > MAX_API;
    }

    /**
     * Macro name to trimmed body, collected from the values files of every AAR as it is unpacked;
     * a later library overwrites an earlier one's macro of the same name.
     */
    static Map<String, String> macros = new HashMap<>();

    /** Rewrites the aapt2-only forms of a library's resource XML into what aapt v1 reads. */
    static String rewrite(String dir, String xml) {
        if (dir.startsWith("values")) {
            // Both <id name="x"/> and an empty <id name="x"></id> become <item type="id"
            // name="x"/>.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // The bodies are recorded before the macro elements are stripped on the next line.
            Matcher mm = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(xml);
            while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
            xml = xml.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
            // Only values with a percent sign match, e.g. 50% or 10%p, which become fraction
            // items; a plain 12 is left as a dimen.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            StringBuilder sb = new StringBuilder();
            // A format before the name lands in group 1 and is dropped, and one after it is
            // removed from group 3. A framework attribute keeps its android: name with no format.
            // An unknown one such as android:foo becomes a local attribute android_foo with a
            // broad format. group 4 keeps a self-closing slash.
            Matcher am = Pattern.compile("<attr((?:\\s+format=\"[^\"]*\")?)\\s+name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/?)>").matcher(xml);
            while (am.find()) {
                String name = am.group(2);
                String rest = am.group(3).replaceAll("\\s*format=\"[^\"]*\"", "");
                String rep;
                if (frameworkAttrs.contains(name)) {
                    rep = "<attr name=\"android:" + name + "\"" + rest + am.group(4) + ">";
                } else {
                    rep = "<attr name=\"android_" + name + "\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"" + rest + am.group(4) + ">";
                }
                am.appendReplacement(sb, Matcher.quoteReplacement(rep));
            }
            am.appendTail(sb);
            xml = sb.toString();
            // style items of attributes this API level lacks
            xml = dropUnknown(xml, Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>"));
        } else {
            // Outside values, @id/ references become @+id/, so aapt v1 creates an id that no
            // values file declares.
            xml = xml.replace("\"@id/", "\"@+id/");
            // Removes every android:X="..." attribute whose X is not a framework attribute name.
            xml = dropUnknown(xml, Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\""));
        }
        return xml;
    }

    static String dropUnknown(String xml, Pattern p) {
        StringBuilder sb = new StringBuilder();
        Matcher m = p.matcher(xml);
        while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static String inlineMacros(String xml) {
        if (macros.isEmpty() || !xml.contains("@macro/")) return xml;
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    static void loadFrameworkAttrs() throws IOException, InterruptedException {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Only lines that contain android:attr/NAME: add NAME; if the dump prints none, the set
        // stays empty and rewrite treats every android: attribute as unknown.
        Pattern attr = Pattern.compile("android:attr/([A-Za-z0-9_]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = attr.matcher(l);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        // Waits only after the output has been read to the end, so the process cannot stall on a
        // full pipe.
        p.waitFor();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order lists children before their parents, so each directory is empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    // ---- 3. aapt ----

    static void runAapt(List<Lib> libs) throws Exception {
        // macros are only known once every library is read: inline them now
        for (Lib l : libs) {
            // Only main libraries are here; one with no kept resources has nothing to inline.
            if (l.res == null) continue;
            try (Stream<Path> s = Files.walk(l.res)) {
                for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String x = Files.readString(f);
                    String y = inlineMacros(x);
                    if (!x.equals(y)) Files.writeString(f, y);
                }
            }
        }
        Path android = target.resolve("android");
        Path gen = target.resolve("generated-sources/r");
        // Cleared each time so that no R.java remains for a package that is no longer present.
        deleteTree(gen);
        Files.createDirectories(android);
        Files.createDirectories(gen);
        // -m creates package folders under -J, --auto-add-overlay lets later -S folders add new
        // resources, and the text symbols land in target/android/R.txt for writeLibraryRs.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "--output-text-symbols", android.toString(),
                "-F", android.resolve("resources.ap_").toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        List<Lib> ordered = new ArrayList<>(libs);
        // aapt v1 gives earlier -S folders precedence, and the app's own res is added first. Next
        // come material, then appcompat, then the rest. The sort is stable, so the rest keep their
        // file name order.
        ordered.sort(Comparator.comparingInt(l -> l.name.contains("material-") ? 0 : l.name.contains("appcompat-") ? 1 : 2));
        for (Lib l : ordered) if (l.res != null && Files.isDirectory(l.res)) { cmd.add("-S"); cmd.add(l.res.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed run throws before the stamp is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    // ---- 4. library R classes ----

    static void writeLibraryRs(List<Lib> libs) throws IOException {
        Map<String, String> finalIds = new HashMap<>();
        // A line such as "int id foo 0x7f0a0001" maps key "id foo" to its value; with a split
        // limit of 4, a styleable array keeps its whole "{ ... }" as the value.
        for (String l : Files.readAllLines(target.resolve("android/R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) finalIds.put(f[1] + " " + f[2], f[3]);
        }
        Map<String, TreeMap<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        List<String> missing = new ArrayList<>();
        for (Lib lib : libs) {
            // The app's own R comes straight from aapt, so a library with the app's package is
            // skipped, as is one with no package or R.txt.
            if (lib.pkg == null || lib.rtxt == null || lib.pkg.equals(appPackage)) continue;
            // TreeMaps keep packages, types and names sorted so the output is stable; two AARs
            // with one package share one R, and the later one's entries win.
            TreeMap<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(lib.pkg, k -> new TreeMap<>());
            for (String l : Files.readAllLines(lib.rtxt)) {
                String[] f = l.split(" ", 4);
                if (f.length != 4) continue;
                String kind = f[0], type = f[1], name = f[2];
                String value = finalIds.get(type + " " + name);
                // A symbol that aapt never produced, such as one defined only in a skipped -v30+
                // folder, gets 0 or an empty array and is listed in missing-symbols.txt.
                if (value == null) {
                    missing.add(lib.pkg + " " + type + " " + name);
                    value = kind.equals("int[]") ? "{ }" : "0";
                }
                // The kind comes from the library and the value from aapt, e.g. "int color
                // primary" with final 0x7f050001 becomes "int primary = 0x7f050001".
                types.computeIfAbsent(type, k -> new TreeMap<>()).put(name, kind + " " + name + " = " + value);
            }
        }
        Path gen = target.resolve("generated-sources/r");
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String decl : t.getValue().values()) sb.append("    public static final ").append(decl).append(";\n");
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Package com.x.lib goes to com/x/lib/R.java next to the app's R in
            // generated-sources/r.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        // Written even when empty, so an earlier list does not survive.
        Files.write(target.resolve("android/missing-symbols.txt"), missing);
    }

    // ---- 5. Robolectric ----

    static void writeTestConfig() throws IOException {
        // Placed under test-classes so it is on the test classpath as
        // com/android/tools/test_config.properties.
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        // The paths are absolute because main made base and target absolute.
        Files.writeString(out,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("android/resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }
}
