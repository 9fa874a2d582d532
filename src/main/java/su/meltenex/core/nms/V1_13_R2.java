/*
 * Implements those operations with the Bukkit API alone. An item is stored under one YAML key, and
 * that YAML text is UTF-8 encoded and wrapped in Base64. Decoding reverses the same steps. The
 * tab-list call passes its strings straight to the player.
 */
package su.meltenex.core.nms;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Items travel as the Base64 of their serialized YAML form, which keeps every meta field.
 */
public class V1_13_R2 implements NMS {

    @Override
    @Nullable
    public String toBase64(@NotNull ItemStack item) {
        YamlConfiguration yml = new YamlConfiguration();
        // The key "item" must match the one that fromBase64 reads back.
        yml.set("item", item);
        return Base64.getEncoder().encodeToString(yml.saveToString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    @Nullable
    public ItemStack fromBase64(@NotNull String data) {
        YamlConfiguration yml = new YamlConfiguration();
        try {
            // Malformed Base64 makes the decoder throw IllegalArgumentException, and bad YAML
            // throws InvalidConfigurationException. Both cases answer null.
            yml.loadFromString(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
        } catch (InvalidConfigurationException | IllegalArgumentException e) {
            return null;
        }
        // Answers null when the decoded YAML holds no item under that key.
        return yml.getItemStack("item");
    }

    @Override
    public void sendHeaderFooter(@NotNull Player p, @NotNull String header, @NotNull String footer) {
        p.setPlayerListHeaderFooter(header, footer);
    }
}
