/*
 * Callback invoked when a timed period runs out.
 */
package com.quaviza.pc.wordsearch.interfaces;

public interface TimeoutListener {
	public void TimeOut();
}
