package io.mpos.core.common.obfuscated;

/** One step of a step-driven process (connect, pay, execute, disconnect...). */
public interface ProcessStep {
}
