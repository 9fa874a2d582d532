/*
 * Rebuilds a home from the JSON object written by HomeSerializer, reading the keys id, loc,
 * invited, respawn and public. The location string is decoded by LocUT, the invited array becomes
 * a set of names, and the home is built through the live HomeManager module. Each key must be
 * present, because a missing key gives null and the chained getter throws.
 */
package su.meltenex.core.data.objects;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;

import su.jupiter44.jcore.utils.LocUT;
import su.meltenex.core.SunLight;
import su.meltenex.core.modules.homes.HomeManager;

public class HomeDeserializer implements JsonDeserializer<HomeManager.SunHome> {

    @Override
    public HomeManager.SunHome deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject j = json.getAsJsonObject();
        String id = j.get("id").getAsString();
        Location loc = LocUT.deserialize(j.get("loc").getAsString());
        // When the location can't be decoded, null is returned instead of throwing, so callers
        // must accept a null home.
        if (loc == null) return null;
        Set<String> invited = new HashSet<>();
        JsonArray jInvites = j.get("invited").getAsJsonArray();
        for (JsonElement e : jInvites) invited.add(e.getAsString());
        boolean respawn = j.get("respawn").getAsBoolean();
        HomeManager homeManager = SunLight.getInstance().getMM().getModule(HomeManager.class);
        // SunHome is an inner class, so it can only be built from a HomeManager instance; the
        // homes module must already be loaded when this runs.
        HomeManager.SunHome home = homeManager.new SunHome(id, loc, invited, respawn);
        // The public flag is not a constructor argument, so it is applied after construction.
        home.setPublic(j.get("public").getAsBoolean());
        return home;
    }
}
