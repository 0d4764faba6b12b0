/*
 * Base for objects that deliver one event to a given listener.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.provider.listener.MposListener;

public abstract class ListenerDispatcher<T extends MposListener> {

    public abstract void dispatch(T listener);
}
