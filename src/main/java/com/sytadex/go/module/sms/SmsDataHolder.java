/*
 * volatile makes a count written on one thread visible to readers on other threads.
 */
package com.sytadex.go.module.sms;

/**
 * What the SMS icon shows.
 */
public class SmsDataHolder {

	public volatile int unreadCount;
}
