package io.mpos.core.common.obfuscated;

/** What the steps of one step-driven process share: the process's status handler. */
public class ProcessContext {

    private ProcessDetailsNotifier statusHandler;

    public ProcessDetailsNotifier getStatusHandler() {
        return statusHandler;
    }

    public void setNotifier(ProcessDetailsNotifier statusHandler) {
        this.statusHandler = statusHandler;
    }
}
