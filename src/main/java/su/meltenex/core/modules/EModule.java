package su.meltenex.core.modules;

/**
 * One constant a module. The enabled flag comes from the "modules" section of config.yml; a hidden
 * module is neither written to that section nor listed by /sunlight modules.
 */
public enum EModule {

    /**
     * No module is hidden at present.
     */
    AFK(false),
    ECONOMY(false),
    ENTITY_LIMIT(false),
    HOMES(false),
    KITS(false),
    RTP(false),
    SCOREBOARD(false),
    SPAWN(false),
    TAB(false),
    WARPS(false),
    WORLDS(false),
    ;

    private boolean hidden;
    /**
     * Held on the constant, so the flag is shared process-wide. It is false until setEnabled is
     * called.
     */
    private boolean enabled;

    EModule(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
