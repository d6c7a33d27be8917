package com.railway.core.repository;

import app.network.RetrofitServiceFactory;

import com.velrelio.irctc.activities.searchtrains.fragments.FindTrainByNumViewModel;

/**
 * Repository of FindTrainByNumViewModel; it keeps the service factory and its view model.
 */
public final class TrainRepository {
    public final RetrofitServiceFactory serviceFactory;
    public final FindTrainByNumViewModel viewModel;

    /**
     * Keeps both references as passed; nothing is called and neither is checked for null.
     */
    public TrainRepository(RetrofitServiceFactory serviceFactory, FindTrainByNumViewModel viewModel) {
        this.serviceFactory = serviceFactory;
        this.viewModel = viewModel;
    }
}
