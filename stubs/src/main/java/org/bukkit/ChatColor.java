// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), GOLD('6'), WHITE('f'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Unlike Bukkit, this leaves the letter after the code as it is rather than making it
        // lowercase.
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
    }
}
