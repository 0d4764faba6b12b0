package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.components.interaction.InteractionPrompt;

/**
 * Maps prompts to the reader's prompt lines.
 */
public final class InteractionPromptMapper {
    private static final int LINE_ENTER_TIP = 10;
    private static final int LINE_ENTER_TOTAL_AMOUNT = 11;

    private InteractionPromptMapper() {
    }

    public static int[] map(InteractionPrompt prompt) {
        switch (prompt) {
            case ENTER_TIP:
                return new int[]{LINE_ENTER_TIP};
            case ENTER_TOTAL_AMOUNT:
                return new int[]{LINE_ENTER_TOTAL_AMOUNT};
            default:
                return null;
        }
    }

    /**
     * Prompt lines given directly win over the prompt; null when there are neither. The amount, when
     * shown, has its own line on top, so it needs no prompt line here.
     */
    public static int[] map(InteractionPrompt prompt, int[] promptIndexes, boolean displayAmount) {
        if (promptIndexes != null) {
            return promptIndexes;
        }
        return prompt == null ? null : map(prompt);
    }
}
