/*
 * Receives each RudderStack message through the integration that create() returns, and keeps the
 * latest non-null user id and a merged trait map in static fields. Track, screen and group
 * messages are then forwarded to the Meldarix client. The static getters serve this cache to
 * MeldarixRudderStackConnector, so they return null until a dumped message has carried a user id
 * or traits.
 */
package ai.meldarix.rudderstackconnector;

import ai.meldarix.sdk.internal.LMeldarixClientInternal;
import ai.meldarix.sdk.internal.models.enums.MobileParameterLocations;

import com.rudderstack.android.sdk.core.RudderClient;
import com.rudderstack.android.sdk.core.RudderConfig;
import com.rudderstack.android.sdk.core.RudderIntegration;
import com.rudderstack.android.sdk.core.RudderMessage;

import java.util.HashMap;
import java.util.Map;

//Factory handed to RudderClient to register the Meldarix integration
public class MeldarixRudderStackFactory implements RudderIntegration.Factory {

    /**
     * Static, so it is shared by every integration instance, and reset() leaves it unchanged.
     */
    private static String userId;
    /**
     * Traits merge across messages, and a key is never removed: {plan: "pro"} followed by {plan:
     * null, age: 3} leaves {plan: "pro", age: 3}.
     */
    private static HashMap<String, Object> traits = new HashMap<>();

    @Override
    public RudderIntegration<?> create(Object settings, final RudderClient client, RudderConfig config) {
        return new RudderIntegration<Object>() {

            @Override
            public void reset() {

            }

            // The cache is updated before dispatch, so it changes for every message type,
            // including identify and unmatched types.
            @Override
            public void dump(RudderMessage message) {

                //Update the trait cache
                updateTraits(message.getTraits());

                //Make a note of the user
                String type = message.getType();
                if (message.getUserId() != null) {
                    userId = message.getUserId();
                }

                //Report to Meldarix based on the type of parameter
                if ("track".equals(type)) {
                    LMeldarixClientInternal.getInstance().track(message.getEventName(), message.getProperties());
                }
                else if ("identify".equals(type)) {
                    //Identify only updates the cached traits and user above
                }
                else if ("screen".equals(type)) {
                    LMeldarixClientInternal.getInstance().trackView(message.getEventName(), message.getProperties(), MobileParameterLocations.rudderStack);
                }
                else if ("group".equals(type)) {
                    // Groups are reported to Meldarix as a track event named by the group id.
                    LMeldarixClientInternal.getInstance().track(message.getGroupId(), message.getProperties());
                }

            }
        };
    }

    @Override
    public String key() {
        return "Meldarix";
    }

    private void updateTraits(Map<String, Object> rudderTraits) {
        // A null or empty trait map leaves the cache unchanged.
        if (rudderTraits == null || rudderTraits.isEmpty()) {
            return;
        }

        for (Map.Entry<String, Object> entry : rudderTraits.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }

            traits.put(key, value);
        }
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Returns null for any key not yet seen, and because null values are never stored this matches
     * a plain get.
     */
    public static Object getTrait(String key) {
        if (traits.containsKey(key)) {
            return traits.get(key);
        }

        return null;
    }
}
