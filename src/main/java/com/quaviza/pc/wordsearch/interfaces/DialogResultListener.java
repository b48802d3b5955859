/*
 * Callback that receives a dialog's outcome as one of three results.
 */
package com.quaviza.pc.wordsearch.interfaces;

public interface DialogResultListener {
	public enum RESULT {
		POSITIVE,
		NEGATIVE,
		NEUTRAL
	}

	public void postAction(RESULT r);
}
