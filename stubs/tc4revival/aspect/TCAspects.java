// Stand-in for tc4revival's TCAspects: only the members this mod calls.
package tc4revival.aspect;

import java.util.*;

public final class TCAspects {
    private static final TCAspects CATALOG = new TCAspects();
    private final Map<String, Aspect> byTag = new LinkedHashMap<>();
    private final List<Aspect> primals;

    private TCAspects() {
        for (String d : List.of("aer:FFFF7E", "terra:56C000", "ignis:FF5A01", "aqua:3CD4FC", "ordo:D5D4EC", "perditio:404040",
                "vacuos:888888:aer:perditio", "lux:FFF663:aer:ignis", "motus:CDCCF4:aer:ordo", "potentia:C0FFFF:ordo:ignis",
                "victus:DE0005:aqua:terra", "vitreus:80FFFF:terra:ordo", "tenebrae:222222:vacuos:lux", "herba:01AC00:victus:terra",
                "arbor:876531:aer:herba", "mortuus:887788:victus:perditio", "bestia:9F6409:motus:victus", "venenum:89F000:aqua:mortuus",
                "exanimis:3A4000:motus:mortuus", "corpus:EE478D:mortuus:bestia", "alienis:805080:vacuos:tenebrae")) {
            String[] p = d.split(":");
            byTag.put(p[0], new Aspect(p[0], Integer.parseInt(p[1], 16), p.length > 2 ? List.of(p[2], p[3]) : List.of()));
        }
        primals = byTag.values().stream().filter(Aspect::isPrimal).toList();
    }

    public static TCAspects catalog() { return CATALOG; }
    public Optional<Aspect> find(String tag) { return Optional.ofNullable(byTag.get(tag)); }
    public Aspect require(String tag) { return find(tag).orElseThrow(() -> new IllegalArgumentException("unknown aspect " + tag)); }
    public List<Aspect> primals() { return primals; }
}
