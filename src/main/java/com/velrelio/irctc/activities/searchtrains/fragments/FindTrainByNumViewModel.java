/*
 * Passes the coroutine context to BaseViewModel and wraps creation of a TrainRepository, built
 * from the service factory and this view model, in a Kotlin lazy through ManagerCreator.
 */
package com.velrelio.irctc.activities.searchtrains.fragments;

import app.network.BaseViewModel;
import app.network.RetrofitServiceFactory;
import app.network.contract.CoroutinesContext;

import kotlin.LazyKt;

public final class FindTrainByNumViewModel extends BaseViewModel {

    public FindTrainByNumViewModel(CoroutinesContext coroutinesContext, RetrofitServiceFactory serviceFactory) {
        super(coroutinesContext);
        LazyKt.lazy(new ManagerCreator(serviceFactory, this));
    }
}
