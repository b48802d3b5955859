/*
 * Defines an analytics back end: initialize it, record page views and events, dispatch queued
 * data, switch tracking on or off and set custom variables.
 */
package com.quaviza.pc.wordsearch.interfaces;

public interface AnalyticsResolver {
	public void initialize();
	public void trackPageView(String page);
	public void trackEvent(String category, String action, String label, int value);
	public void dispatch();
	public void setEnabled(boolean bool);
	public void setCustomVar(int index, String name, String value, int level);
}
