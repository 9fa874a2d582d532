/*
 * Holds one configured action: target selector lists keyed by id, condition strings, the name of
 * the action to run when conditions fail, and executor strings. The list getters return fresh
 * copies, so callers can edit the result without touching the engine, while the selector map
 * getter and the setter pass the live objects through.
 */
package su.meltenex.core.utils.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ActionEngine  {

    // Map < identifier, modifiers
    public Map<String, List<String>> targetSelectors;

    private List<String> conditionList;
    private String conditionActionOnFail;


    private List<String> actionExecutors;

    public ActionEngine(Map<String, List<String>> targetSelectors, List<String> conditionList, String conditionActionOnFail, List<String> actionExecutors) {
        this.targetSelectors = targetSelectors;
        this.conditionList = conditionList;
        this.conditionActionOnFail = conditionActionOnFail;
        this.actionExecutors = actionExecutors;
    }

    /**
     * Copies each selector list separately, and takes the condition and executor lists through
     * getters that copy. The new engine therefore shares no list with the source.
     */
    public ActionEngine(ActionEngine from) {

        this.targetSelectors = new HashMap<>();
        for (Map.Entry<String, List<String>> e : from.getTargetSelectors().entrySet()) {
            this.targetSelectors.put(e.getKey(), new ArrayList<>(e.getValue()));
        }

        this.conditionList = from.getActionConditions();
        this.conditionActionOnFail = from.getActionNameOnFail();
        this.actionExecutors = from.getActionExecutors();
    }

    /**
     * Returns the live map, unlike the other getters, so changes made through it alter this
     * engine.
     */
    @NotNull public Map<String, List<String>> getTargetSelectors() {
        return targetSelectors;
    }

    @NotNull public List<String> getTargetSelector(@NotNull String id) {
        // The id is lowercased before lookup, so selectors stored under mixed-case keys are never
        // found here.
        id = id.toLowerCase();
        if (this.targetSelectors.containsKey(id)) {
            return new ArrayList<>(this.targetSelectors.get(id));
        }
        // This empty list is immutable, so callers that add to the result must copy it first.
        return Collections.emptyList();
    }

    @NotNull public List<String> getActionConditions() {
        return new ArrayList<>(this.conditionList);
    }

    @NotNull public String getActionNameOnFail() {
        return this.conditionActionOnFail;
    }

    @NotNull public List<String> getActionExecutors() {
        return new ArrayList<>(this.actionExecutors);
    }

    /**
     * Stores the given list as is, so later edits to it by the caller show up in this engine.
     */
    public void setActionExecutors(@NotNull List<String> actionExecutors) {
        this.actionExecutors = actionExecutors;
    }
}
