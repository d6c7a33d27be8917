/*
 * Fetches the train list from a remote trainList endpoint and reports it through plain lambdas.
 * getAllTrains builds an HttpService for the base URL and hands its getAllTrains call to
 * ApiCallWrapper, together with a RequestCallback that forwards success bodies and error messages
 * to the two lambdas. Any thrown exception becomes its text on errorCallback.
 */
package com.velrelio.irctc.repository

import androidx.lifecycle.MediatorLiveData

import app.network.contract.ApiCallWrapper
import app.network.contract.ApiCallback
import app.network.contract.CoroutinesContext
import app.network.RetrofitServiceFactory

import com.velrelio.irctc.database.TrainDatabase
import com.velrelio.irctc.http.HttpService

class CommonRepo(
    private val serviceFactory: RetrofitServiceFactory,
    private val apiCallWrapper: ApiCallWrapper, private val trainDataBase: TrainDatabase,
    private val coroutinesContext: CoroutinesContext
) {

    private val liveData = MediatorLiveData<Boolean>()

    suspend fun getAllTrains(
        successCallback: (String) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        try {
            apiCallWrapper.handleResponse(
                serviceFactory.createService(
                    "https://www.irctc.co.in",
                    HttpService::class.java
                )?.getAllTrains("/eticketing/trainList"),
                RequestCallback(successCallback, errorCallback)
            )
        }catch (ex:Exception){
            errorCallback(ex.toString())
        }
    }

    /**
     * Adapts ApiCallback<String> to the two lambdas; onError passes the message through unchanged.
     */
    class RequestCallback(private val successCallback: (String) -> Unit, private val errorCallback: (String) -> Unit) : ApiCallback<String> {
        override fun onSuccess(body: String?) {
            // A null body throws here.
            successCallback(body as String)
        }

        override fun onError(msg: String) {
            errorCallback(msg)
        }

    }

}
