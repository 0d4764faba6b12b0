package io.mpos.shared.accessories.modules;

/**
 * A screen for a reader's display: its text lines, the kind of screen, and an optional footer.
 * Readers with a text display show the lines (and the footer under them).
 */
public class DisplayHtmlData {

    private final String[] lines;
    private final DisplayHtmlDataType type;
    private final String footerText;

    private DisplayHtmlData(Builder builder) {
        this.lines = builder.lines;
        this.type = builder.type;
        this.footerText = builder.footerText;
    }

    public String[] getLines() {
        return lines;
    }

    public DisplayHtmlDataType getType() {
        return type;
    }

    public String getFooterText() {
        return footerText;
    }

    /** The lines to show on a text display: the screen's lines, then the footer if there is one. */
    public String[] getTextLines() {
        if (footerText == null) {
            return lines;
        }
        String[] all = java.util.Arrays.copyOf(lines, lines.length + 1);
        all[lines.length] = footerText;
        return all;
    }

    public static class Builder {
        private final String[] lines;
        private final DisplayHtmlDataType type;
        private String footerText;

        public Builder(String[] lines, DisplayHtmlDataType type) {
            this.lines = lines;
            this.type = type;
        }

        public Builder setFooterText(String footerText) {
            this.footerText = footerText;
            return this;
        }

        public DisplayHtmlData build() {
            return new DisplayHtmlData(this);
        }
    }
}
