package com.velrelio.irctc.activities.main;

import androidx.lifecycle.MutableLiveData;

import com.velrelio.irctc.database.TrainDatabase;
import com.velrelio.irctc.database.entity.TempTrains;
import com.velrelio.irctc.model.TrainsData;
import com.velrelio.irctc.repository.CommonRepo;

import app.network.BaseViewModel;
import app.network.RetrofitServiceFactory;
import app.network.contract.CoroutinesContext;

import java.util.List;

/**
 * View model of the splash and the search tabs: refreshes the stored train list and answers
 * train name queries from it.
 */
public final class CommonViewModel extends BaseViewModel {
    public final CommonRepo commonRepo;
    public final TrainDatabase trainDatabase;
    /**
     * Empty until UpdateTrainsCoroutine posts the downloaded list.
     */
    public final MutableLiveData<TrainsData> trainsLiveData = new MutableLiveData<>();

    public CommonViewModel(CoroutinesContext coroutinesContext, RetrofitServiceFactory serviceFactory, TrainDatabase trainDatabase) {
        super(coroutinesContext);
        this.trainDatabase = trainDatabase;
        // trainDatabase is assigned first, so the repo, which receives this view model, finds it
        // set.
        this.commonRepo = new CommonRepo(serviceFactory, this, trainDatabase, coroutinesContext);
    }

    /**
     * Trains whose "NNNNN- NAME" text contains the query; runs on the calling thread.
     */
    public List<TempTrains> searchTrains(String query) {
        // The query is passed unchanged; the DAO decides how it matches.
        return trainDatabase.getTempTrainsDao().searchTrains(query);
    }
}
