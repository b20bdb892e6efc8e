/*
 * Scans every .kt file under the source directory for synthetic layout imports and collects each
 * distinct layout name, with or without the ".view" suffix, in sorted order. For each name it
 * reads the matching layout XML, pairs every newly declared id with a Kotlin type derived from its
 * tag, and writes one Synthetics.kt into the package named by the import. Each generated property
 * is a getter that calls findViewById with the id from the given R package. The ".view" form
 * yields extensions on View; the plain form yields extensions on Activity, Fragment and Dialog.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Stand-in for the removed kotlinx.android.synthetic compiler plugin: for each layout that a source imports as
 * kotlinx.android.synthetic.main.NAME[.view].*, writes plain Kotlin extension properties that find the views by id.
 * Usage: KotlinSynthetics LAYOUT_DIR OUT_DIR R_PACKAGE SOURCE_DIR
 */
public class KotlinSynthetics {
    /**
     * Group 2 captures the optional ".view" so that the two import forms of one layout stay
     * separate entries.
     */
    private static final Pattern IMPORT = Pattern.compile("import\\s+kotlinx\\.android\\.synthetic\\.main\\.(\\w+)(\\.view)?\\.\\*");
    /**
     * Group 1 is the tag name and group 2 its attributes; closing tags and XML comments never
     * match, because they do not start with a word character after "<".
     */
    private static final Pattern TAG = Pattern.compile("<([\\w.]+)([^<>]*?)/?>", Pattern.DOTALL);
    private static final Pattern ID = Pattern.compile("android:id\\s*=\\s*\"@\\+id/(\\w+)\"");
    private static final Set<String> VIEW_PACKAGE = Set.of("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView");

    public static void main(String[] args) throws IOException {
        Path layouts = Paths.get(args[0]);
        Path out = Paths.get(args[1]);
        String rPackage = args[2];
        Path sources = Paths.get(args[3]);
        Set<String> wanted = new TreeSet<>();
        try (Stream<Path> files = Files.walk(sources)) {
            // The cast lets the stream feed a for-each loop, and try-with-resources closes the
            // directory walk.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".kt"))::iterator) {
                Matcher m = IMPORT.matcher(Files.readString(file, StandardCharsets.UTF_8));
                while (m.find()) {
                    // For example, "import kotlinx.android.synthetic.main.activity_main.view.*"
                    // adds "activity_main.view", and the TreeSet drops repeats across files.
                    wanted.add(m.group(1) + (m.group(2) == null ? "" : ".view"));
                }
            }
        }
        for (String want : wanted) {
            boolean view = want.endsWith(".view");
            // Five is the length of ".view".
            String layout = view ? want.substring(0, want.length() - 5) : want;
            Path xml = layouts.resolve(layout + ".xml");
            // A missing layout is reported and skipped, so no file is written for that import.
            if (!Files.exists(xml)) {
                System.err.println("KotlinSynthetics: no layout " + xml);
                continue;
            }
            Map<String, String> ids = new LinkedHashMap<>();
            Matcher tag = TAG.matcher(Files.readString(xml, StandardCharsets.UTF_8));
            while (tag.find()) {
                Matcher id = ID.matcher(tag.group(2));
                if (id.find()) {
                    // putIfAbsent keeps the first tag that declares an id, and the LinkedHashMap
                    // keeps the ids in document order for the output.
                    ids.putIfAbsent(id.group(1), type(tag.group(1)));
                }
            }
            StringBuilder kt = new StringBuilder("@file:Suppress(\"unused\")\npackage kotlinx.android.synthetic.main." + want + "\n\n");
            for (Map.Entry<String, String> e : ids.entrySet()) {
                String name = e.getKey();
                String type = e.getValue();
                // The "!!" makes the getter throw when the id is not found in the current
                // hierarchy.
                String find = "findViewById<" + type + ">(" + rPackage + ".R.id." + name + ")!!";
                if (view) {
                    kt.append("val android.view.View.").append(name).append(": ").append(type).append(" get() = ").append(find).append('\n');
                } else {
                    kt.append("val android.app.Activity.").append(name).append(": ").append(type).append(" get() = ").append(find).append('\n');
                    // Going through requireView() means this getter throws if the fragment has no
                    // view yet.
                    kt.append("val androidx.fragment.app.Fragment.").append(name).append(": ").append(type).append(" get() = requireView().").append(find).append('\n');
                    kt.append("val android.app.Dialog.").append(name).append(": ").append(type).append(" get() = ").append(find).append('\n');
                }
            }
            // For example, "activity_main.view" is written to
            // kotlinx/android/synthetic/main/activity_main/view/Synthetics.kt, matching the
            // package declared above.
            Path dir = out.resolve("kotlinx/android/synthetic/main/" + want.replace('.', '/'));
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("Synthetics.kt"), kt.toString(), StandardCharsets.UTF_8);
        }
    }

    /**
     * For example, "TextView" becomes android.widget.TextView, "SurfaceView" becomes
     * android.view.SurfaceView, and "com.example.Custom" is returned unchanged. The include,
     * fragment and merge tags map to plain View.
     */
    private static String type(String tag) {
        if (tag.contains(".")) {
            return tag;
        }
        switch (tag) {
            case "include":
            case "fragment":
            case "merge":
                return "android.view.View";
            case "WebView":
                return "android.webkit.WebView";
            default:
                return (VIEW_PACKAGE.contains(tag) ? "android.view." : "android.widget.") + tag;
        }
    }
}
