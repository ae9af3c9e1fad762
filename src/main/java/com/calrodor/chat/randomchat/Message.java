/*
 * Holds one chat message as plain text fields filled through setters; ChatRoomActivity and the
 * tests fill all four before storing it.
 */
package com.calrodor.chat.randomchat;

/**
 * One chat message of a chat room, as kept by ChatDatabaseHandler.
 */
public class Message {

    /**
     * "you" for the local user's messages; a message from the chatter carries the chatter's id,
     * which is also the room id.
     */
    private String userId;
    private String chatRoomId;
    private String message;
    private String createdAt;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
