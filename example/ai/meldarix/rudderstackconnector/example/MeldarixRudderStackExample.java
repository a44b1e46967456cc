// Example: the app joins both hosts, then plays the Meldarix SDK calling the connector.
package ai.meldarix.rudderstackconnector.example;

import ai.meldarix.rudderstackconnector.MeldarixRudderStackConnector;
import ai.meldarix.rudderstackconnector.MeldarixRudderStackFactory;
import ai.meldarix.sdk.internal.LMeldarixClientInternal;
import ai.meldarix.sdk.internal.interfaces.IMeldarixDSConnector;
import ai.meldarix.sdk.internal.models.enums.MobileParameterLocations;
import com.rudderstack.android.sdk.core.*;

import java.util.HashMap;

/**
 * Builds a RudderStack client around the Meldarix factory, then drives the connector from both
 * sides and prints what reached Meldarix.
 */
public class MeldarixRudderStackExample {

    public static void main(String[] args) throws Exception {
        // Every RudderStack call made on this client is handed to the integration that the
        // Meldarix factory creates.
        RudderClient client = RudderClient.getInstance(new RudderConfig(new MeldarixRudderStackFactory()));
        MeldarixRudderStackConnector.init();
        LMeldarixClientInternal meldarix = LMeldarixClientInternal.getInstance();
        // The connector is looked up under the rudderStack location only after init() has run.
        IMeldarixDSConnector connector = meldarix.getDSConnector(MobileParameterLocations.rudderStack);

        RudderTraits traits = new RudderTraits();
        traits.put("name", "Ada");
        traits.put("plan", "pro");
        // Identify runs before setData: the tests expect a written trait to be kept only once a
        // user id is known, so "city" would otherwise read back null.
        client.identify("user-1", traits, null);
        connector.setData("city", "Lisbon", null, false);
        for (String key : new String[] {"name", "plan", "city"}) {
            System.out.println(key + " = " + connector.getData(key, null, null, false));
        }

        HashMap<String, Object> props = new HashMap<>();
        props.put("item", "book");
        // As the tests expect, this reaches Meldarix as "track Purchase {item=book}", and screen
        // and group follow as a view and a track named "team-7".
        connector.reportEvent("Purchase", props, null);
        client.track("Checkout", null);
        client.screen("Home", null);
        client.group("team-7");
        System.out.println("Meldarix received:");
        // Reports print in the order they were made; identify adds none.
        meldarix.getReports().forEach(System.out::println);
    }
}
