// Stand-in for RudderStack's Android SDK.
package com.rudderstack.android.sdk.core;

import java.util.Map;

public class RudderMessage {

    private final String type, userId, eventName, groupId;
    private final Map<String, Object> traits, properties;

    /**
     * Only identify messages carry a user id and traits here, whereas RudderStack stamps every
     * message with both.
     */
    RudderMessage(String type, String userId, String eventName, String groupId, Map<String, Object> traits, Map<String, Object> properties) {
        this.type = type;
        this.userId = userId;
        this.eventName = eventName;
        this.groupId = groupId;
        this.traits = traits;
        this.properties = properties;
    }

    public String getType() { return type; }

    public String getUserId() { return userId; }

    public String getEventName() { return eventName; }

    public String getGroupId() { return groupId; }

    public Map<String, Object> getTraits() { return traits; }

    public Map<String, Object> getProperties() { return properties; }
}
