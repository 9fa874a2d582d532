/*
 * Base for action executors that run one parsed action string against named groups of entities.
 * process parses the parameters, postpones itself on the server scheduler when a positive delay is
 * set, and resolves comma-separated target names against the target map. It then routes GOTO
 * actions to the manipulator by name and hands every other type to the subclass's execute.
 */
package su.meltenex.core.utils.actions.actions;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

import su.jupiter44.jcore.utils.logs.LogUtil;
import su.meltenex.core.SunLight;
import su.meltenex.core.utils.actions.ActionManipulator;
import su.meltenex.core.utils.actions.Parametized;
import su.meltenex.core.utils.actions.params.IParamResult;
import su.meltenex.core.utils.actions.params.IParamType;

public abstract class IActionExecutor extends Parametized  {

    public abstract IActionType getType();

    protected abstract void execute(Entity exe, Set<Entity> targets, IParamResult values);

    public abstract boolean mustHaveTarget();

    public final void process(Entity exe, Map<String, Set<Entity>> targetMap, String fullStr, ActionManipulator manipulator) {
        IParamResult res = this.getParamResult(fullStr);

        // Perform the delay
        if (fullStr.contains("@NODELAY@")) {
            // The marker shows this is the rescheduled call, so no second delay is applied. res
            // was parsed before the marker was removed, and the stripped string is used below only
            // in log messages.
            fullStr = fullStr.replace("@NODELAY@", "");
        } else if (res.hasParam(IParamType.DELAY)) {
            // A missing or non-positive value falls through and runs immediately.
            int delay = res.getParamValue(IParamType.DELAY).getInt(0);

            // A separate final copy is needed because the anonymous runnable can only capture
            // effectively final locals.
            String fullStrCopy = fullStr;

            if (delay > 0) {
                // The delay is in server ticks, so 20 waits 20 ticks. Appending the marker keeps
                // the rerun from delaying again.
                new BukkitRunnable() {	public void run() {
                    process(exe, targetMap, fullStrCopy + "@NODELAY@", manipulator);
                }}.runTaskLater(SunLight.getInstance(), delay);
                return;
            }
        }

        // Past the delay
        // Process Targets
        if (this.mustHaveTarget() && !res.hasParam(IParamType.TARGET)) {
            LogUtil.send("No Target specified for action: &f" + fullStr);
            return;
        }

        Set<Entity> targets = new HashSet<>();
        String targetVar = res.getParamValue(IParamType.TARGET).getString("");
        // For example, "Self,Near" gives "self" and "near", and each is looked up lowercased. A
        // missing TARGET gives "", which splits to one empty entry that is skipped. Unknown names
        // are logged, but the known ones are still used.
        String[] vars = targetVar.split(",");
        for (String ts : vars) {
            if (ts.isEmpty()) continue;
            ts = ts.toLowerCase();
            if (targetMap.containsKey(ts)) {
                targets.addAll(targetMap.get(ts));
            } else {
                LogUtil.send("Invalid Target specified for action: &f" + fullStr);
            }
        }
        // An executor that does not need targets gets an empty set here.
        if (this.mustHaveTarget() && targets.isEmpty()) return;

        // GOTO comes after target resolution, so a GOTO that must have targets still needs them.
        // Without a NAME it does nothing.
        if (getType() == IActionType.GOTO) {
            String id = res.getParamValue(IParamType.NAME).getString(null);
            if (id == null) return;
            manipulator.process(exe, id);
            return;
        }

        this.execute(exe, targets, res);
    }
}
