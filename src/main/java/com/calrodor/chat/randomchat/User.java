/*
 * Carries one chatter's id, name and picture URLs. It is Serializable so ChatRoomActivity can
 * receive it as an Intent extra, and its id doubles as the chat room id.
 */
package com.calrodor.chat.randomchat;

import java.io.Serializable;

/**
 * A chatter stored at the database root; handed to the chat room inside an Intent.
 */
public class User implements Serializable {

    /**
     * Used as the room id, so messages stored under it form this chatter's history.
     */
    private String id;
    private String name;
    private String imageUrl;
    private String hotImageUrl;
    private int age;
    private String city;
    private String language;

    public User(String id, String name, String imageUrl, int age, String city, String language) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.age = age;
        this.city = city;
        this.language = language;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHotImageUrl() {
        return hotImageUrl;
    }
}
