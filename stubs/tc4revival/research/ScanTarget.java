// Stand-in for tc4revival's ScanTarget: only the members this mod calls.
package tc4revival.research;

import tc4revival.aspect.AspectAmounts;

public record ScanTarget(String id, AspectAmounts aspects) {}
