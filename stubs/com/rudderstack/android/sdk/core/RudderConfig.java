// Stand-in for RudderStack's Android SDK.
package com.rudderstack.android.sdk.core;

import java.util.Arrays;
import java.util.List;

public class RudderConfig {

    private final List<RudderIntegration.Factory> factories;

    /**
     * RudderStack builds this through RudderConfig.Builder instead.
     */
    public RudderConfig(RudderIntegration.Factory... factories) { this.factories = Arrays.asList(factories); }

    public List<RudderIntegration.Factory> getFactories() { return factories; }
}
