// Stand-in for RudderStack's Android SDK.
package com.rudderstack.android.sdk.core;

/**
 * RudderStack also requires getUnderlyingInstance.
 */
public abstract class RudderIntegration<T> {

    public interface Factory {
        RudderIntegration<?> create(Object settings, RudderClient client, RudderConfig config);

        String key();
    }

    public abstract void reset();

    public abstract void dump(RudderMessage message);
}
