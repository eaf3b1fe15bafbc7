// Stand-in for Mojang's RenderCall: only the members this mod calls.
package com.mojang.blaze3d.pipeline;

public interface RenderCall {
    void execute();
}
