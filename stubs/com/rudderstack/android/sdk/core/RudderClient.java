// Stand-in for RudderStack's Android SDK: each call is dumped as a message to every integration.
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class RudderClient {

    private static RudderClient instance;
    private final Map<String, RudderIntegration<?>> integrations = new LinkedHashMap<>();

    public static RudderClient getInstance() { return instance; }

    /**
     * Each call builds a new client and replaces the shared one, unlike RudderStack, which keeps
     * one instance.
     */
    public static RudderClient getInstance(RudderConfig config) {
        instance = new RudderClient();
        for (RudderIntegration.Factory factory : config.getFactories()) {
            instance.integrations.put(factory.key(), factory.create(null, instance, config));
        }
        return instance;
    }

    public void identify(String userId, RudderTraits traits, Object option) {
        dump(new RudderMessage("identify", userId, null, null, traits, null));
    }

    public void track(String event, RudderProperty property) {
        dump(new RudderMessage("track", null, event, null, null, property));
    }

    public void screen(String screen, RudderProperty property) {
        dump(new RudderMessage("screen", null, screen, null, null, property));
    }

    public void group(String groupId) {
        dump(new RudderMessage("group", null, null, groupId, null, null));
    }

    public void reset() {
        integrations.values().forEach(RudderIntegration::reset);
    }

    /**
     * Delivery here is immediate and on the caller's thread.
     */
    private void dump(RudderMessage message) {
        integrations.values().forEach(integration -> integration.dump(message));
    }
}
