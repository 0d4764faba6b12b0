/*
 * Base result of a process step, holding its status code and an optional error that subclasses
 * set.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

public class StepResult implements ResultHolder {
	protected ProcessResultCode status;
	protected MposError error;

	public MposError getError() {
		return error;
	}

	public ProcessResultCode getStatus() {
		return status;
	}
}
