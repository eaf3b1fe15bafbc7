// Stand-in for tc4revival's Aspect: only the members this mod calls.
package tc4revival.aspect;

import java.util.List;

public record Aspect(String tag, int color, List<String> components) {
    public boolean isPrimal() { return components.isEmpty(); }
}
