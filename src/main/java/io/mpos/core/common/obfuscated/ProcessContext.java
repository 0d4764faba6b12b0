package io.mpos.core.common.obfuscated;

/** What the steps of one step-driven process share. */
public class ProcessContext {
}
