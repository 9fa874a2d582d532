// Stand-in for the core library's hook into another plug-in: hook() runs setup(), unhook() runs shutdown() after a successful setup.
package su.jupiter44.jcore.hooks;

import su.jupiter44.jcore.JPlugin;
import su.jupiter44.jcore.utils.logs.LogType;
import su.jupiter44.jcore.utils.logs.LogUtil;

public abstract class JHook<P extends JPlugin> {

    protected P plugin;
    private HookState state;

    public JHook(P plugin) {
        this.plugin = plugin;
    }

    public abstract String name();

    public abstract String[] aliases();

    protected abstract HookState setup();

    protected abstract void shutdown();

    public void hook() {
        this.state = this.setup();
        if (this.state == HookState.SUCCESS) {
            LogUtil.send(this.plugin, "Hooked with &f" + this.name(), LogType.INFO);
        }
        else {
            LogUtil.send(this.plugin, "Could not hook with &f" + this.name(), LogType.WARN);
        }
    }

    public void unhook() {
        if (this.state == HookState.SUCCESS) this.shutdown();
        this.state = null;
    }
}
