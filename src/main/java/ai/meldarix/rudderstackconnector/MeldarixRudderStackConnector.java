package ai.meldarix.rudderstackconnector;

import ai.meldarix.sdk.internal.LMeldarixClientInternal;
import ai.meldarix.sdk.internal.interfaces.IMeldarixDSConnector;
import ai.meldarix.sdk.internal.models.enums.MobileParameterLocations;

import com.rudderstack.android.sdk.core.RudderClient;
import com.rudderstack.android.sdk.core.RudderProperty;
import com.rudderstack.android.sdk.core.RudderTraits;

import java.util.HashMap;

/**
 * Connector that serves Meldarix reads and writes from RudderStack; init() registers it under the
 * rudderStack location.
 */
public class MeldarixRudderStackConnector implements IMeldarixDSConnector {

    public static void init() {
        LMeldarixClientInternal.getInstance().addDSConnector(MobileParameterLocations.rudderStack, new MeldarixRudderStackConnector());
    }

    @Override
    public Object getData(String path, String format, String storeName, Boolean isOptional) throws Exception {
        // Reads come from the factory's trait cache, so a key returns null until a RudderStack
        // message carrying it has passed through the integration.
        return MeldarixRudderStackFactory.getTrait(path);
    }

    @Override
    public void setData(String path, Object value, String storeName, Boolean isPush) throws Exception {

        //Retrieve the id last seen from RudderStack
        String userId = MeldarixRudderStackFactory.getUserId();

        //If there is no user, abort
        if (userId == null || userId.isEmpty()) {
            return;
        }

        //Only continue if RudderStack has already been initialized
        if (RudderClient.getInstance() == null) {
            return;
        }

        //Build the trait to update
        RudderTraits traits = new RudderTraits();
        // Each write is sent as a one-trait identify call for the last user seen.
        traits.put(path, value);

        RudderClient.getInstance().identify(userId, traits, null);
    }

    @Override
    public void reportEvent(String name, HashMap<String, Object> props, String feed) throws Exception {

        //Only continue if RudderStack has already been initialized
        if (RudderClient.getInstance() == null) {
            return;
        }

        RudderProperty property = new RudderProperty();
        if (props != null) {
            for (String key : props.keySet()) {
                Object value = props.get(key);
                if (value == null) {
                    continue;
                }

                property.put(key, value);
            }
        }
        else {
            // Without props, the event is tracked with null properties instead of an empty set.
            // Null values are dropped above.
            property = null;
        }

        RudderClient.getInstance().track(name, property);

    }
}
