/*
 * Lists every action type, each bound to a single executor instance built once when the enum is
 * initialized. getEngine hands out that shared instance, so any state an executor keeps is shared
 * by every action of its type. IActionExecutor.process checks for GOTO and sends it to the
 * manipulator instead of that executor's execute.
 */
package su.meltenex.core.utils.actions.actions;

import org.jetbrains.annotations.NotNull;

import su.meltenex.core.utils.actions.actions.list.AActionBar;
import su.meltenex.core.utils.actions.actions.list.ABroadcast;
import su.meltenex.core.utils.actions.actions.list.ABurn;
import su.meltenex.core.utils.actions.actions.list.ACloseInv;
import su.meltenex.core.utils.actions.actions.list.ACommandConsole;
import su.meltenex.core.utils.actions.actions.list.ACommandOp;
import su.meltenex.core.utils.actions.actions.list.ACommandPlayer;
import su.meltenex.core.utils.actions.actions.list.AFirework;
import su.meltenex.core.utils.actions.actions.list.AGoto;
import su.meltenex.core.utils.actions.actions.list.AHook;
import su.meltenex.core.utils.actions.actions.list.ALightning;
import su.meltenex.core.utils.actions.actions.list.AMessage;
import su.meltenex.core.utils.actions.actions.list.AOpenGUI;
import su.meltenex.core.utils.actions.actions.list.AParticleSimple;
import su.meltenex.core.utils.actions.actions.list.APotion;
import su.meltenex.core.utils.actions.actions.list.AProgressBar;
import su.meltenex.core.utils.actions.actions.list.AProjectile;
import su.meltenex.core.utils.actions.actions.list.ASound;
import su.meltenex.core.utils.actions.actions.list.ATeleport;
import su.meltenex.core.utils.actions.actions.list.AThrow;
import su.meltenex.core.utils.actions.actions.list.ATitles;
import su.meltenex.core.utils.actions.actions.list.AVaultAdd;

public enum IActionType {

    /**
     * The constants are created in declaration order during enum initialization, and each
     * executor's constructor runs exactly once there.
     */
    ACTION_BAR(new AActionBar()),
    BROADCAST(new ABroadcast()),
    BURN(new ABurn()),
    MESSAGE(new AMessage()),
    COMMAND_PLAYER(new ACommandPlayer()),
    COMMAND_CONSOLE(new ACommandConsole()),
    COMMAND_OP(new ACommandOp()),
    FIREWORK(new AFirework()),
    HOOK(new AHook()),
    LIGHTNING(new ALightning()),
    PARTICLE_SIMPLE(new AParticleSimple()),
    POTION(new APotion()),
    PROGRESS_BAR(new AProgressBar()),
    PROJECTILE(new AProjectile()),
    THROW(new AThrow()),
    SOUND(new ASound()),
    TELEPORT(new ATeleport()),
    TITLES(new ATitles()),
    VAULT_ADD(new AVaultAdd()),
	CLOSE_INVENTORY(new ACloseInv()),
	OPEN_GUI(new AOpenGUI()),
	/**
	 * Through process, this executor's execute is never reached, because process returns after
	 * passing GOTO actions to the manipulator.
	 */
	GOTO(new AGoto())
    ;

    /**
     * The one executor for this type. The same object serves every action string of the type,
     * including delayed reruns.
     */
    private IActionExecutor exec;
    IActionType(@NotNull IActionExecutor exec) {
        this.exec = exec;
    }

    @NotNull public IActionExecutor getEngine() {
        return this.exec;
    }


}
