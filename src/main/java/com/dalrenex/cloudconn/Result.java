/*
 * Mutable holder for the fields of one parsed result. A new instance reports false and null until
 * its setters are called, so a field the response lacks keeps that default.
 */
package com.dalrenex.cloudconn;

/**
 * One result of an XML response, filled by XMLResponseParser.
 */
public class Result {
	private boolean success;
	private String reason;
	private String context;
	private String context1;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getContext1() {
		return context1;
	}

	public void setContext1(String context1) {
		this.context1 = context1;
	}
}
