/*
 * Mutable title, body and type for a notification's content; the no-argument constructor leaves
 * all three null until the setters run.
 */
package com.quaneto.notification.model;

public class NotificationContent {

	private String title;
	private String body;
	private NotificationType type;

	public NotificationContent() {
	}

	public NotificationType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setType(NotificationType type) {
		this.type = type;
	}
}
