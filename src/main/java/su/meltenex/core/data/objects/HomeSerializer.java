/*
 * Turns a home into a flat JSON object whose keys match the ones HomeDeserializer reads back. The
 * location is stored as one LocUT string, and the respawn and public flags as booleans.
 */
package su.meltenex.core.data.objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import su.jupiter44.jcore.utils.LocUT;
import su.meltenex.core.modules.homes.HomeManager;

public class HomeSerializer implements JsonSerializer<HomeManager.SunHome> {

    @Override
    public JsonElement serialize(HomeManager.SunHome src, Type type, JsonSerializationContext context) {
        JsonObject j = new JsonObject();
        j.addProperty("id", src.getId());
        j.addProperty("loc", LocUT.serialize(src.getLocation()));
        // The invited players go through the Gson context, which writes the collection as a JSON
        // array that the deserializer reads as strings.
        j.add("invited", context.serialize(src.getInvitedPlayers()));
        j.addProperty("respawn", src.isRespawnHere());
        j.addProperty("public", src.isPublic());
        return j;
    }
}
