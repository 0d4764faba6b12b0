package io.mpos.core.common.obfuscated;

import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;

import java.util.ArrayList;
import java.util.List;

/** The information lines processes report: the display's lines, trimmed, without empty ones. */
public final class DisplayTextFormatter {
    private DisplayTextFormatter() {
    }

    /** Trimmed lines, blank and null ones dropped; null gives no lines. */
    public static String[] format(String[] lines) {
        List<String> out = new ArrayList<>();
        if (lines != null) {
            for (String line : lines) {
                if (line != null && !line.trim().isEmpty()) {
                    out.add(line.trim());
                }
            }
        }
        return out.toArray(new String[0]);
    }

    /** The texts joined with the separator: ("", [" PIN", "OK"]) gives " PINOK". */
    public static String join(String separator, String[] texts) {
        return String.join(separator, texts);
    }

    /**
     * Two blocks of lines as one: the first block's last line and the second block's first line
     * joined with the separator, the other lines kept.
     */
    public static String[] join(String[] first, String[] second, String separator) {
        if (first.length == 0) {
            return second;
        }
        if (second.length == 0) {
            return first;
        }
        String[] joined = new String[first.length + second.length - 1];
        System.arraycopy(first, 0, joined, 0, first.length - 1);
        joined[first.length - 1] = first[first.length - 1] + separator + second[0];
        System.arraycopy(second, 1, joined, first.length, second.length - 1);
        return joined;
    }

    public static String[] formatLines(String[] lines) {
        return format(lines);
    }

    /** The prompt's lines in the default locale; NONE gives no lines. */
    public static String[] resolve(LocalizationPrompt prompt) {
        return prompt == null || prompt == LocalizationPrompt.NONE ? new String[0] : linesForPrompt(prompt);
    }

    public static String[] linesForPrompt(LocalizationPrompt prompt) {
        return linesForParameters(new LocalizationPromptParameters.Builder(prompt).build());
    }

    /** Array arguments are joined with spaces before they go into the prompt's %s. */
    public static String[] linesForParameters(LocalizationPromptParameters parameters) {
        String[] arguments = parameters.getArguments();
        String joined = String.join(" ", format(arguments));
        LocalizationPromptParameters.Builder builder = new LocalizationPromptParameters.Builder(parameters.getPrompt());
        if (arguments.length > 0) {
            builder.arguments(joined);
        }
        return LocalizationServer.getInstance().getCenteredLocalizationArray(builder.build());
    }
}
