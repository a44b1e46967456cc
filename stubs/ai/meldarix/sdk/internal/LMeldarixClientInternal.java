// Stand-in for the Meldarix SDK client: keeps its connectors and, in order, the events and views reported.
package ai.meldarix.sdk.internal;

import ai.meldarix.sdk.internal.interfaces.IMeldarixDSConnector;
import ai.meldarix.sdk.internal.models.enums.MobileParameterLocations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LMeldarixClientInternal {

    private static final LMeldarixClientInternal instance = new LMeldarixClientInternal();
    private final Map<MobileParameterLocations, IMeldarixDSConnector> connectors = new HashMap<>();
    private final List<String> reports = new ArrayList<>();

    public static LMeldarixClientInternal getInstance() { return instance; }

    public void addDSConnector(MobileParameterLocations location, IMeldarixDSConnector connector) { connectors.put(location, connector); }

    public IMeldarixDSConnector getDSConnector(MobileParameterLocations location) { return connectors.get(location); }

    public void track(String name, Map<String, Object> properties) {
        reports.add("track " + name + " " + properties);
    }

    public void trackView(String name, Map<String, Object> properties, MobileParameterLocations location) {
        reports.add("view " + name + " " + properties + " " + location);
    }

    public List<String> getReports() { return reports; }
}
