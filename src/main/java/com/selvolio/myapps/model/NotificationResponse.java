/*
 * One saved push: its data map as text plus a read flag, which the service always sets to false.
 */
package com.selvolio.myapps.model;

public class NotificationResponse {
    public String notificationData;
    public boolean isRead;

    public NotificationResponse(String notificationData, boolean isRead) {
        this.notificationData = notificationData;
        this.isRead = isRead;
    }
}
