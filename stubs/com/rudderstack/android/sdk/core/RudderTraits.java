// Stand-in for RudderStack's Android SDK.
package com.rudderstack.android.sdk.core;

import java.util.HashMap;

public class RudderTraits extends HashMap<String, Object> {
}
