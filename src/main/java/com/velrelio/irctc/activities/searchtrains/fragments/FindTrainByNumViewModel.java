package com.velrelio.irctc.activities.searchtrains.fragments;

import lib.support.shared.runtime.helpers.RuntimeHelpers;

import app.network.BaseViewModel;
import app.network.RetrofitServiceFactory;
import com.railway.core.network.coroutines.CoroutinesContext;

/**
 * The lazily built TrainRepository is not stored in a field, so it is never created here.
 */
public final class FindTrainByNumViewModel extends BaseViewModel {

    public FindTrainByNumViewModel(CoroutinesContext mCoroutinesContextImpl, RetrofitServiceFactory appDataManager) {
        super(mCoroutinesContextImpl);
        // The lazy holder is discarded, so this ManagerCreator is never invoked.
        RuntimeHelpers.lazy(new ManagerCreator(appDataManager, this));
    }
}
