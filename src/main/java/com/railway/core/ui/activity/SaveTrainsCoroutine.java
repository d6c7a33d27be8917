/*
 * Stores a downloaded train list as TempTrains rows, then writes the time the next download is
 * due. invokeSuspend does all the work in one pass with no suspension point, so its database calls
 * run on whatever dispatcher launched it. create and invoke each build a fresh instance carrying
 * the same view model and list. Rows are keyed by position, which lets a new list overwrite the
 * stored one in place.
 */
package com.railway.core.ui.activity;

import android.content.Context;

import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.activities.main.CommonViewModel;
import com.velrelio.irctc.database.dao.TempTrainsDao;
import com.velrelio.irctc.database.entity.TempTrains;
import com.velrelio.irctc.model.TrainsData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that stores a downloaded train list as the TempTrains rows and sets the next
 * update date a week ahead.
 */
public final class SaveTrainsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CommonViewModel viewModel;

    public final TrainsData trainsData;

    public SaveTrainsCoroutine(CommonViewModel viewModel, TrainsData trainsData, Continuation<? super SaveTrainsCoroutine> completion) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.trainsData = trainsData;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if resumed with a failure, before any row is written.
        ResultKt.throwOnFailure($result);
        List<String> data = this.trainsData.getData();
        // A reply without a list stores nothing, so the next launch asks again.
        if (data == null) {
            return Unit.INSTANCE;
        }
        // Row i carries id i + 1, so a later list updates the rows stored before and inserts
        // only the rows beyond them.
        List<TempTrains> rows = new ArrayList<>(data.size());
        // Example: a list of 3 names gives rows with ids 1, 2 and 3.
        for (int i = 0; i < data.size(); i++) {
            TempTrains row = new TempTrains();
            row.setId(i + 1);
            row.setTrainNameNum(data.get(i));
            rows.add(row);
        }
        TempTrainsDao dao = this.viewModel.trainDatabase.getTempTrainsDao();
        // The stored row count picks the path; an empty table takes a plain insert of every row.
        int count = dao.getCountFromDB();
        if (count == 0) {
            dao.insertALL(rows);
        } else {
            dao.updateALL(rows);
            // Example: 5 stored and 8 new rows update ids 1 to 5, then insert subList(5, 8), ids 6
            // to 8. With more stored rows than new ones, no row is removed here. The split assumes
            // stored ids run 1 to count, as rows written here do.
            if (rows.size() > count) {
                dao.insertALL(rows.subList(count, rows.size()));
            }
        }
        // TimeUnit.DAYS.toMillis(7) is 604,800,000 ms added to the current time.
        long nextUpdateDate = new Date().getTime() + TimeUnit.DAYS.toMillis(7);
        ApphuntActivity.getInstance().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE).edit()
                .putLong("next_update_date", nextUpdateDate).apply();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new SaveTrainsCoroutine(this.viewModel, this.trainsData, (Continuation) $completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Runs the body at once with Unit as its first result, which passes throwOnFailure.
        return new SaveTrainsCoroutine(this.viewModel, this.trainsData, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }
}
