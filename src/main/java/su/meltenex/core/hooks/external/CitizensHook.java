/*
 * Registers a hook named "Citizens" with the alias "npc". Setup does no work and reports success,
 * and shutdown does nothing, so enabling the hook depends only on the hook framework.
 */
package su.meltenex.core.hooks.external;

import org.jetbrains.annotations.NotNull;

import su.jupiter44.jcore.hooks.HookState;
import su.jupiter44.jcore.hooks.JHook;
import su.meltenex.core.SunLight;

public class CitizensHook extends JHook<SunLight> {

    public CitizensHook(SunLight plugin) {
        super(plugin);
    }

    @Override
    public @NotNull String @NotNull [] aliases() {
        return new String[]{"npc"};
    }

    @Override
    public @NotNull String name() {
        return "Citizens";
    }

    @Override
    protected @NotNull HookState setup() {
        return HookState.SUCCESS;
    }

    @Override
    protected void shutdown() {

    }
}
