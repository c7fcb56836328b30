/*
 * Fetches the checkpoint list from the server for the user's object slug and copies it into the
 * local repository. That stored copy is the list shown when there is no connection. The
 * subscription is registered with BasePresenter, so it ends when the presenter is destroyed.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import java.util.List;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.view.CheckpointView;
import ru.brarimex.security_manager.repository.CheckpointRepository;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class CheckpointPresenter extends BasePresenter<CheckpointView> {

    @Inject
    SecurityManagerService mSecurityManagerService;
    @Inject
    CheckpointRepository mCheckpointRepository;

    public CheckpointPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void loadCheckpoints() {
        getViewState().startLoading();
        unsubscribeOnDestroy(
                mSecurityManagerService.getCheckpoints(UserUtil.getUserObjectSlug())
                        .compose(Utils.applySchedulers())
                        .subscribe(checkpoints -> {
                            // Сохранение списка в БД
                            mCheckpointRepository.clear();
                            // Old rows are cleared before the new list is saved, so the stored
                            // copy comes from this answer and not from an earlier load.
                            mCheckpointRepository.save(checkpoints);

                            getViewState().finishLoading();
                            getViewState().addCheckpoints(checkpoints);
                        }, e -> {
                            e.printStackTrace();
                            getViewState().finishLoading();
                            if (e instanceof NoConnectivityException) {
                                getViewState().failedLoading("Отсутствует интернет-соединение");

                                // Only a connectivity failure falls back to the stored list. After
                                // the error message, stored checkpoints are shown if there are
                                // any; a null or empty store shows nothing more.
                                List<Checkpoint> checkpoints = mCheckpointRepository.getCheckpoints();
                                if (checkpoints == null || checkpoints.isEmpty()) return;
                                getViewState().addCheckpoints(checkpoints);
                            } else {
                                // Any other error, such as a server failure, shows only the
                                // message and leaves the stored list unshown.
                                getViewState().failedLoading("Ошибка загрузки списка точек");
                            }
                        }));
    }
}
