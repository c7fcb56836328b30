/*
 * Shows the car passes of the current user's object with their workflow status logs, and sends
 * RFID values for a pass. loadPass fetches and filters passes and passes them to loadCarLogs,
 * which attaches logs and hands the list to the view. sendUpdateCarPass reruns loadPass after a
 * successful update, and each subscription goes through unsubscribeOnDestroy.
 */
package ru.brarimex.security_manager.presentation.presenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import com.arellomobile.mvp.InjectViewState;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.RFIDValue;
import ru.brarimex.security_manager.presentation.model.WorkflowLog;
import ru.brarimex.security_manager.presentation.view.RFIDView;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;
import ru.brarimex.security_manager.util.eventbus.UpdateEvent;

@InjectViewState
public class RFIDPresenter extends BasePresenter<RFIDView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    /**
     * The service field stays null until this inject call returns, so no load method can run
     * earlier.
     */
    public RFIDPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void loadPass() {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService.getPassCarsV2(UserUtil.getUserObjectID())
                .compose(Utils.applySchedulers())
                .subscribe(passes -> {
                    List<Pass> carPasses = new ArrayList<>();
                    for (int i = 0; i < passes.size(); i++) {
                        // Only passes with no workflow state or the approved state are kept; any
                        // other state drops the pass.
                        if (passes.get(i).getWorkflowState() == null || passes.get(i).getWorkflowState().equals(Pass.APPROVAL_STATE_APPROVED)) {

                            // A pass without a formatted begin date leaves this step with both
                            // begin and end set to the current moment.
                            if (passes.get(i).getDateBeginFormatted() == null) {
                                passes.get(i).setDateBegin(new Date());
                                passes.get(i).setDateEnd(new Date());
                            }

                            carPasses.add(passes.get(i));

                        }
                    }
                    // The view receives the passes only after the logs request succeeds, and
                    // startLoading is called a second time there.
                    loadCarLogs(carPasses);
                    // The update event is posted as soon as the logs request is started, not when
                    // it completes.
                    EventBus.getDefault().post(new UpdateEvent(true));
                }, error -> {
                    error.printStackTrace();
                    getViewState().finishLoading();
                    // A connectivity failure gets its own message; every other error gets a
                    // generic one.
                    if (error instanceof NoConnectivityException) {
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    } else {
                        getViewState().failedLoading("Неизвестная ошибка");
                    }
                }));
    }

    /**
     * Fetches all workflow logs for the user's object and matches them to passes by pass id. On
     * failure the view gets the raw error message, unlike loadPass.
     */
    public void loadCarLogs(List<Pass> carPasses) {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService.getCarPassesWorkflowStatusLogs(UserUtil.getUserObjectSlug())
            .compose(Utils.applySchedulers())
            .subscribe(workflowLogs -> {

                for (Pass pass: carPasses) {
                    // Passes without a workflow state skip setLogs entirely.
                    if (pass.getWorkflowState() != null) {
                        List<WorkflowLog> logs = new ArrayList<>();
                        for (WorkflowLog log: workflowLogs) {
                            if (pass.getId() == log.getPassId()) {
                                logs.add(log);
                            }
                        }
                        // A pass with no matching log still gets an empty list.
                        pass.setLogs(logs);
                    }
                }

                getViewState().addCars(carPasses);
                getViewState().finishLoading();
            }, error -> {
                error.printStackTrace();
                getViewState().finishLoading();
                getViewState().failedLoading(error.getMessage());
            }));
    }

    /**
     * Does not call startLoading; success reloads the whole pass list, and failure only reports
     * the error message.
     */
    public void sendUpdateCarPass(Pass pass, RFIDValue rfidValue) {
        unsubscribeOnDestroy(mSecurityManagerService.updateCarPass(UserUtil.getUserObjectSlug(), pass.getId(), rfidValue)
                .compose(Utils.applySchedulers())
                .subscribe((response) -> {
                    loadPass();
                    getViewState().finishLoading();
                }, (error) -> {
                    error.printStackTrace();
                    getViewState().failedLoading(error.getMessage());
                })
        );
    }

    public void onErrorCancel() {
        getViewState().hideError();
    }
}
