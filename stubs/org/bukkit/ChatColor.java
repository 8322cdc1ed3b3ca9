// Stand-in for the Bukkit API of a Minecraft 1.8 server: only what SignItem and the stand-in server call.
package org.bukkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatColor {

    private ChatColor() {
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        Matcher matcher = Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])").matcher(textToTranslate);
        StringBuffer translated = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(translated, "\u00a7" + matcher.group(1).toLowerCase());
        }
        return matcher.appendTail(translated).toString();
    }
}
