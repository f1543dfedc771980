import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Turns aapt's -J output (one full, identical R.java per package given by --extra-packages)
 * into something cheap to compile: the app package's full R is emitted once (nested classes
 * made non-final), and every library package gets a tiny R whose nested classes just extend it.
 * AAR code reads R fields with getstatic, and JVM field resolution finds inherited static fields,
 * so the ids are those of the resource APK. The app's own ids are pinned by res/values/public.xml.
 * usage: java LibRClasses.java aaptGenDir appPackage outDir
 */
public class LibRClasses {
    public static void main(String[] args) throws Exception {
        Path gen = Path.of(args[0]);
        String app = args[1];
        Path out = Path.of(args[2]);
        Path full = gen.resolve(app.replace('.', '/')).resolve("R.java");
        String src = Files.readString(full, StandardCharsets.UTF_8);
        List<String> types = new ArrayList<>();
        Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(src);
        while (m.find()) types.add(m.group(1));
        String sharedSrc = src.replace("public static final class ", "public static class ");
        write(out.resolve(app.replace('.', '/')).resolve("R.java"), sharedSrc);
        int n = 0;
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path p : (Iterable<Path>) s.filter(p -> p.getFileName().toString().equals("R.java"))::iterator) {
                if (p.equals(full)) continue;
                String pkg = gen.relativize(p.getParent()).toString().replace('/', '.');
                StringBuilder b = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
                for (String t : types) {
                    b.append("  public static final class ").append(t).append(" extends ").append(app)
                            .append(".R.").append(t).append(" {}\n");
                }
                b.append("}\n");
                write(out.resolve(pkg.replace('.', '/')).resolve("R.java"), b.toString());
                n++;
            }
        }
        System.out.println("LibRClasses: app R with " + types.size() + " types, " + n + " library R classes");
    }

    static void write(Path p, String s) throws Exception {
        Files.createDirectories(p.getParent());
        Files.writeString(p, s, StandardCharsets.UTF_8);
    }
}
