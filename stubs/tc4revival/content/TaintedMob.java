// Stand-in for tc4revival's TaintedMob: only the members this mod calls.
package tc4revival.content;

public interface TaintedMob {}
