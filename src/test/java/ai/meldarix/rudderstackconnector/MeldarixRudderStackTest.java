/*
 * Tests the RudderStack-to-Meldarix connector end to end. RudderStack calls go in through the
 * shared RudderClient, and their effect is read from the Meldarix client's report list. Trait
 * reads and writes go through the connector. connect runs once before all tests, so every test
 * shares one client, one connector and one growing report list. Each test checks only the newest
 * report and uses trait keys that no other test touches.
 */
package ai.meldarix.rudderstackconnector;

import ai.meldarix.sdk.internal.LMeldarixClientInternal;
import ai.meldarix.sdk.internal.interfaces.IMeldarixDSConnector;
import ai.meldarix.sdk.internal.models.enums.MobileParameterLocations;
import com.rudderstack.android.sdk.core.*;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;

public class MeldarixRudderStackTest {

    private static RudderClient client;
    private static IMeldarixDSConnector connector;

    @BeforeClass
    public static void connect() {
        client = RudderClient.getInstance(new RudderConfig(new MeldarixRudderStackFactory()));
        MeldarixRudderStackConnector.init();
        connector = LMeldarixClientInternal.getInstance().getDSConnector(MobileParameterLocations.rudderStack);
    }

    /**
     * Callers must have caused at least one report first; on an empty list, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static String lastReport() {
        List<String> reports = LMeldarixClientInternal.getInstance().getReports();
        return reports.get(reports.size() - 1);
    }

    /**
     * Passes a null user id or null value through unchanged, so tests can see how the connector
     * treats them.
     */
    private static void identify(String userId, String key, Object value) {
        RudderTraits traits = new RudderTraits();
        traits.put(key, value);
        client.identify(userId, traits, null);
    }

    private static Object read(String key) throws Exception {
        return connector.getData(key, null, null, false);
    }

    @Test
    public void connectsBothHosts() {
        assertTrue(connector instanceof MeldarixRudderStackConnector);
        client.track("Opened", null);
        // A track without properties shows up with its null map printed as the text "null".
        assertEquals("track Opened null", lastReport());
    }

    @Test
    public void readsTraitsKeptThroughNullsAndReset() throws Exception {
        identify("reader", "readKey", "first");
        // A null id and a null value, followed by a reset, are expected to leave the stored
        // "first" in place.
        identify(null, "readKey", null);
        client.reset();
        assertEquals("first", read("readKey"));
        assertNull(read("unseenKey"));
        // The factory's user id is expected to stay "reader" through the null-id identify and the
        // reset.
        assertEquals("reader", MeldarixRudderStackFactory.getUserId());
    }

    @Test
    public void writesTraitOnlyForAUser() throws Exception {
        // An empty user id counts as no user, so the setData that follows is expected to be
        // dropped.
        client.identify("", null, null);
        connector.setData("unsentKey", 1, null, false);
        assertNull(read("unsentKey"));
        // Once a real id is set, writes land and read back with the same value and type, here the
        // Integer 5.
        client.identify("writer", null, null);
        connector.setData("writeKey", 5, null, false);
        assertEquals(5, read("writeKey"));
    }

    @Test
    public void reportsEventWithNonNullProperties() throws Exception {
        HashMap<String, Object> props = new HashMap<>();
        props.put("item", "book");
        // The null-valued "coupon" entry is expected to be removed before the event reaches
        // Meldarix.
        props.put("coupon", null);
        connector.reportEvent("Bought", props, null);
        assertEquals("track Bought {item=book}", lastReport());
        // Null properties reach Meldarix as null, not as an empty map.
        connector.reportEvent("Bare", null, null);
        assertEquals("track Bare null", lastReport());
    }

    @Test
    public void forwardsScreenAndGroupButNotIdentify() {
        RudderProperty property = new RudderProperty();
        property.put("step", 2);
        client.screen("Home", property);
        // A screen becomes a Meldarix view tagged with the rudderStack location.
        assertEquals("view Home {step=2} rudderStack", lastReport());
        client.group("team-7");
        client.identify("viewer", null, null);
        // The group call is reported as a track named by the group id, and identify adds no
        // report, so the group's report is still the newest.
        assertEquals("track team-7 null", lastReport());
    }
}
