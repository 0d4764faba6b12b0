package io.mpos.accessories.components.card.parameters;

public class ReadCardParameters {
    private final boolean showIdleScreen;

    /**
     * @param showIdleScreen whether the reader goes back to its idle screen before the result is reported
     */
    public ReadCardParameters(boolean showIdleScreen) {
        this.showIdleScreen = showIdleScreen;
    }

    public boolean isShowIdleScreen() {
        return showIdleScreen;
    }
}
