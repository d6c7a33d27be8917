// Stand-in for the native library behind NewUtil's native methods (never loaded here): a Robolectric
// shadow that answers with this machine's stand-in server addresses and the keys in stand-in.properties.
package stubs.railway;

import com.velrelio.irctc.utils.NewUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Answers NewUtil's native methods; registered in src/test/resources/robolectric.properties. */
@Implements(NewUtil.class)
public class ShadowNewUtil {

    /** Base URL of service n (1..4) on the stand-in server, started on first use. */
    @Implementation
    protected static String getConnectivity(int reqId) {
        return RailwayServer.start() + "c" + reqId + "/";
    }

    @Implementation
    protected static String string(int reqId) {
        return StandIn.get("string." + reqId);
    }

    @Implementation
    protected static String getProvider(int reqId) {
        return StandIn.get("provider." + reqId);
    }
}
