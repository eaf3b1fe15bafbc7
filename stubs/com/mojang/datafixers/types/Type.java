// Stand-in for Mojang's Type: only the members this mod calls.
package com.mojang.datafixers.types;

/**
 * Declares no members, unlike DataFixerUpper's Type.
 */
public abstract class Type<A> {}
