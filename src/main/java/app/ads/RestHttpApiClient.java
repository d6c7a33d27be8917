package app.ads;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The HTTP client settings every service shares. When the system property "railway.server" names a
 * server (for example http://127.0.0.1:8080/), requests to the fixed hosts go there instead.
 */
public class RestHttpApiClient {

    public static final String SERVER_PROPERTY = "railway.server";

    public static Interceptor interceptor = chain -> {
        // The property is read on every request, so it can change at runtime. A value HttpUrl
        // cannot parse makes HttpUrl.get throw.
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl url = chain.request().url();
        if (server == null || server.isEmpty() || !isFixedHost(url.host())) {
            return chain.proceed(chain.request());
        }
        HttpUrl target = HttpUrl.get(server);
        // Only scheme, host and port are replaced. The request's path and query are kept, and any
        // path in the property is ignored.
        HttpUrl redirected = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(chain.request().newBuilder().url(redirected).build());
    };

    private static boolean isFixedHost(String host) {
        return host.equals("www.irctc.co.in") || host.equals("erail.in") || host.equals("irctc.corover.ai");
    }
}
