/*
 * Acts as a zero-argument Kotlin function that builds a new TrainRepository from the stored
 * RetrofitServiceFactory and FindTrainByNumViewModel each time invoke runs. When wrapped in
 * LazyKt.lazy, as in FindTrainByNumViewModel's constructor, that construction happens at most
 * once, on first access.
 */
package com.velrelio.irctc.activities.searchtrains.fragments;

import app.network.RetrofitServiceFactory;
import com.railway.core.repository.TrainRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ManagerCreator extends Lambda<TrainRepository> implements Function0<TrainRepository> {
    public final RetrofitServiceFactory serviceFactory;
    public final FindTrainByNumViewModel viewModel;

    public ManagerCreator(RetrofitServiceFactory retrofitServiceFactory, FindTrainByNumViewModel findTrainByNumViewModel) {
        super(0);
        this.serviceFactory = retrofitServiceFactory;
        this.viewModel = findTrainByNumViewModel;
    }

    @Override
    public TrainRepository invoke() {
        return new TrainRepository(this.serviceFactory, this.viewModel);
    }
}
