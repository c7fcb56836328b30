/*
 * Loads round results for the user's object within a date range and shows the checkpoints of one
 * chosen result. The single method filters the returned results by system id, flattens their
 * checkpoint lists into one list and hands it to the view. A failure is reported through
 * failedLoading instead.
 */
package ru.brarimex.security_manager.presentation.presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.arellomobile.mvp.InjectViewState;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.view.ResultDetailView;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class ResultDetailPresenter extends BasePresenter<ResultDetailView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    public ResultDetailPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    /**
     * Does not call startLoading itself, but calls finishLoading on both the success and the error
     * path. dateStart and dateEnd go to the service unchanged.
     */
    public void loadResults(Long id, String dateStart, String dateEnd) {
        unsubscribeOnDestroy(mSecurityManagerService.getRoundResults(UserUtil.getUserObjectSlug(), dateStart, dateEnd)
                .compose(Utils.applySchedulers())
                .subscribe( roundResults -> {
                    // The view gets the checkpoints passed in the result whose system id is id.
                    List<Checkpoint> checkpoints = new ArrayList<>();
                    for (RoundResult roundResult : roundResults) {
                        // Results with a null checkpoint list are skipped. If two results match
                        // the id, their checkpoints are appended in response order, and with no
                        // match the view gets an empty list.
                        if (id == roundResult.getSystemId() && roundResult.getCheckpoints() != null) {
                            for (CheckpointResult checkpointResult : roundResult.getCheckpoints()) {
                                checkpoints.add(checkpointResult.getCheckpointObject());
                            }
                        }
                    }
                    // finishLoading runs before the checkpoints are handed to the view.
                    getViewState().finishLoading();
                    getViewState().addRoundResult(checkpoints);
                }, throwable -> {
                    getViewState().finishLoading();
                    throwable.printStackTrace();
                    // A connectivity failure gets its own message; every other error gets a
                    // generic one.
                    if (throwable instanceof NoConnectivityException) {
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    } else {
                        getViewState().failedLoading("Неизвестная ошибка");
                    }
                }));
    }
}
