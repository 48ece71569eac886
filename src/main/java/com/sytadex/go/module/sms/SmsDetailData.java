package com.sytadex.go.module.sms;

/**
 * One unread message.
 */
public class SmsDetailData {

	public String address;

	public String body;
}
