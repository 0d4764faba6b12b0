/*
 * Contract for work that reports whether it can be aborted and accepts an abort request.
 */
package io.mpos.core.common.obfuscated;

public interface Abortable {

    boolean canBeAborted();

    boolean requestAbort();

}
