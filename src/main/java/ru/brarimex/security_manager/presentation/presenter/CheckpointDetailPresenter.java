/*
 * Reads a checkpoint from the local repository and saves edits to the server. saveCheckpoint
 * validates the name first and then tells the view that saving has started. It sends an add or an
 * update, scoped to the user's object slug. On either outcome it ends the saving state before it
 * reports success or an error text. The request's subscription goes to BasePresenter so that it is
 * dropped when the presenter is destroyed.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.view.CheckpointDetailView;
import ru.brarimex.security_manager.repository.CheckpointRepository;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class CheckpointDetailPresenter extends BasePresenter<CheckpointDetailView> {

    @Inject
    SecurityManagerService mSecurityManagerService;
    @Inject
    CheckpointRepository mCheckpointRepository;

    public CheckpointDetailPresenter() {
        // Field injection runs here, so the two injected fields are usable only from this point
        // on, never in field initialisers.
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public Checkpoint getCheckpoint(long id) {
        return mCheckpointRepository.getCheckpointById(id);
    }

    /**
     * A checkpoint without a system id is new and is added; otherwise it is updated.
     */
    public void saveCheckpoint(Checkpoint checkpoint) {
        getViewState().hideFormError();
        // A null, empty or whitespace-only name, for example "  ", stops here: the form error is
        // shown and no request is sent.
        if (checkpoint.getName() == null || checkpoint.getName().trim().isEmpty()) {
            getViewState().showFormError();
            return;
        }
        getViewState().startSave();
        unsubscribeOnDestroy((checkpoint.systemId == null
                ? mSecurityManagerService.addCheckpoint(UserUtil.getUserObjectSlug(), checkpoint)
                : mSecurityManagerService.updateCheckpoint(UserUtil.getUserObjectSlug(), checkpoint.getSystemId(), checkpoint))
                .compose(Utils.applySchedulers())
                .subscribe(responseBody -> {
                    // In both branches finishSave comes before the outcome, so the view leaves its
                    // saving state before it shows success or failedSave.
                    getViewState().finishSave();
                    getViewState().success();
                }, e -> {
                    e.printStackTrace();
                    getViewState().finishSave();
                    if (e instanceof NoConnectivityException) {
                        getViewState().failedSave("Отсутствует интернет-соединение");
                    } else {
                        getViewState().failedSave("Ошибка сохранения точки");
                    }
                }));
    }

    public void onErrorCancel() {
        getViewState().hideError();
    }
}
