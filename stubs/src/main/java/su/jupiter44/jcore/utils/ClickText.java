// Stand-in for the core library's clickable chat text: placeholders become bungeecord-chat components with hover text and commands.
package su.jupiter44.jcore.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

public class ClickText {

    private final String text;
    private final Map<String, ClickWord> words = new LinkedHashMap<>();

    public ClickText(String text) {
        this.text = StringUT.color(text);
    }

    /** Every occurrence of placeholder in the text becomes the returned word. */
    public ClickWord createPlaceholder(String placeholder, String text) {
        ClickWord word = new ClickWord(StringUT.color(text));
        this.words.put(placeholder, word);
        return word;
    }

    public void send(Player p) {
        p.spigot().sendMessage(this.build());
    }

    private BaseComponent[] build() {
        List<BaseComponent> out = new ArrayList<>();
        String rest = this.text;
        String done = "";
        while (true) {
            int at = -1;
            String key = null;
            for (String k : this.words.keySet()) {
                int i = k.isEmpty() ? -1 : rest.indexOf(k);
                if (i >= 0 && (at < 0 || i < at)) {
                    at = i;
                    key = k;
                }
            }
            String before = key == null ? rest : rest.substring(0, at);
            if (!before.isEmpty()) Collections.addAll(out, TextComponent.fromLegacyText(lastColors(done) + before));
            done += before;
            if (key == null) break;

            ClickWord word = this.words.get(key);
            for (BaseComponent c : TextComponent.fromLegacyText(lastColors(done) + word.text)) {
                if (word.hover != null) c.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(TextComponent.fromLegacyText(word.hover))));
                if (word.command != null) c.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, word.command));
                out.add(c);
            }
            rest = rest.substring(at + key.length());
        }
        return out.toArray(new BaseComponent[0]);
    }

    /** The colour and format codes in effect at the end of s. */
    private static String lastColors(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length() - 1; i++) {
            if (s.charAt(i) != '\u00a7') continue;
            char c = Character.toLowerCase(s.charAt(++i));
            if ("0123456789abcdefr".indexOf(c) >= 0) b.setLength(0);
            if ("0123456789abcdefklmno".indexOf(c) >= 0) b.append('\u00a7').append(c);
        }
        return b.toString();
    }

    public static class ClickWord {

        private final String text;
        private String hover;
        private String command;

        private ClickWord(String text) {
            this.text = text;
        }

        /** Hover text, one line per argument ('\n' breaks lines too), '&' colours translated. */
        public ClickWord hint(String... lines) {
            this.hover = StringUT.color(String.join("\n", lines));
            return this;
        }

        public ClickWord hint(List<String> lines) {
            return this.hint(lines.toArray(new String[0]));
        }

        /** The player runs this command on click. */
        public ClickWord execCmd(String command) {
            this.command = command;
            return this;
        }

        /** Hover text of the item's name. */
        public ClickWord showItem(ItemStack item) {
            return this.hint(ItemUT.getItemName(item));
        }
    }
}
