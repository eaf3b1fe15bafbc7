// Stand-in for tc4revival's RevealedAspectContainer: only the members this mod calls.
package tc4revival.content;

import tc4revival.aspect.AspectAmounts;

public interface RevealedAspectContainer { AspectAmounts revealedAspects(); }
