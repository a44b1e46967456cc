// Stand-in for the Meldarix SDK.
package ai.meldarix.sdk.internal.interfaces;

import java.util.HashMap;

public interface IMeldarixDSConnector {

    Object getData(String path, String format, String storeName, Boolean isOptional) throws Exception;

    void setData(String path, Object value, String storeName, Boolean isPush) throws Exception;

    void reportEvent(String name, HashMap<String, Object> props, String feed) throws Exception;
}
