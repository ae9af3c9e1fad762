package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK's ad preferences: the setters chain and keep nothing.
 */
public class SDKAdPreferences {

    public enum Gender { FEMALE }

    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
