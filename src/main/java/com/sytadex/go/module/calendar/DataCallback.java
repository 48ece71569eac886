/*
 * One callback whose holder and items are untyped, so receivers must cast them.
 */
package com.sytadex.go.module.calendar;

/**
 * Reports data that a loader has read.
 */
public interface DataCallback {

	void onDataChanged(boolean finished, Object holder, Object items);
}
