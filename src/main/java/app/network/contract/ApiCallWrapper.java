package app.network.contract;

import retrofit2.Response;

/**
 * Hands a Retrofit response to an ApiCallback as success or error.
 */
public interface ApiCallWrapper {
    <T> void handleResponse(Response<T> response, ApiCallback<T> responseListener);
}
