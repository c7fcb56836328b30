/*
 * Loads the round templates for the current user's object and keeps the local repositories and the
 * RoundView in step with the server. On success, loadRounds refills the round repository, shows
 * the rounds, starts the checkpoint request and sends one trek request per template. Trek
 * responses collect in mLoadedTreks while mPendingTreks holds how many are expected, so
 * saveTreksIfComplete writes them all at once after the last one arrives. When there is no
 * connectivity, the cached rounds are shown instead.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;
import ru.brarimex.security_manager.presentation.model.RoundTrek;
import ru.brarimex.security_manager.presentation.view.RoundView;
import ru.brarimex.security_manager.repository.CheckpointRepository;
import ru.brarimex.security_manager.repository.RoundRepository;
import ru.brarimex.security_manager.repository.RoundTrekRepository;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class RoundPresenter extends BasePresenter<RoundView> {

    @Inject
    SecurityManagerService mSecurityManagerService;
    @Inject
    RoundRepository mRoundRepository;
    @Inject
    RoundTrekRepository mRoundTrekRepository;
    @Inject
    CheckpointRepository mCheckpointRepository;

    /**
     * Trek lists received so far in the current load, one entry per successful template request.
     * They are kept in arrival order, not template order.
     */
    private final List<List<RoundTrek>> mLoadedTreks = new ArrayList<>();
    /**
     * Number of trek responses expected. It is set to -1 after saving, and a list size is never
     * negative, so later additions can never match it again.
     */
    private int mPendingTreks;

    /**
     * Loading starts as soon as the component inject call returns, so the injected fields must be
     * set by then.
     */
    public RoundPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
        loadRounds();
    }

    public void loadRounds() {
        // The loading indicator is cleared by the checkpoint callbacks or by the rounds error
        // handler, never by the rounds success path itself.
        getViewState().startLoading();
        unsubscribeOnDestroy(
                mSecurityManagerService.getRoundTemplate(UserUtil.getUserObjectSlug())
                        .compose(Utils.applySchedulers())
                        .subscribe(roundTemplates -> {

                            // Сохранение данных в БД
                            mRoundRepository.clear();
                            // Checkpoints and treks are replaced only once their own requests
                            // have all succeeded, so the cache keeps them otherwise.
                            loadCheckpoints();

                            mRoundRepository.saveRoundTemplates(roundTemplates);
                            getViewState().addRounds(roundTemplates);

                            // Reset before counting so that lists left over from an earlier load
                            // are not saved with this one.
                            mLoadedTreks.clear();
                            mPendingTreks = roundTemplates.size();
                            // Checked once before any trek request goes out, to cover an empty
                            // template list. With 0 templates, a size of 0 equals 0, so the trek
                            // repository is cleared at once and no trek requests are sent.
                            saveTreksIfComplete();

                            // Example: 3 templates set mPendingTreks to 3. The first two responses
                            // leave the size at 1 and then 2 and return early. The third brings it
                            // to 3 and triggers the save.
                            for (RoundTemplate roundTemplate : roundTemplates) {
                                loadRoundTreks(roundTemplate);

                            }
                        }, e -> {
                            e.printStackTrace();
                            getViewState().finishLoading();
                            // Only a connectivity failure falls back to the cached rounds. Any
                            // other error just shows the generic failure text.
                            if (e instanceof NoConnectivityException) {
                                getViewState().failedLoading("Отсутствует интернет-соединение");

                                List<RoundTemplate> roundTemplates = mRoundRepository.getRounds();
                                // Nothing is added to the view when the cache is null or empty.
                                // The failure message already shown is the only feedback.
                                if (roundTemplates == null || roundTemplates.isEmpty()) return;
                                getViewState().addRounds(roundTemplates);
                            } else {
                                getViewState().failedLoading("Ошибка загрузки списка обходов");
                            }
                        }));
    }

    private void loadCheckpoints() {
        unsubscribeOnDestroy(
                mSecurityManagerService.getCheckpoints(UserUtil.getUserObjectSlug())
                        .compose(Utils.applySchedulers())
                        .subscribe(checkpoints -> {
                            // The repository is cleared first, so afterwards it holds exactly the
                            // server's checkpoint list rather than a merge.
                            mCheckpointRepository.clear();
                            mCheckpointRepository.save(checkpoints);
                            getViewState().finishLoading();
                        }, e -> {
                            e.printStackTrace();
                            getViewState().finishLoading();
                            getViewState().failedLoading(e.getMessage());
                        }));
    }

    private void loadRoundTreks(RoundTemplate roundTemplate) {
        unsubscribeOnDestroy(
                mSecurityManagerService.getRoundTreks(UserUtil.getUserObjectSlug(), roundTemplate.getSystemId())
                        .compose(Utils.applySchedulers())
                        .subscribe(roundTreks -> {
                            mLoadedTreks.add(roundTreks);
                            saveTreksIfComplete();
                        }, e -> {
                            e.printStackTrace();
                            // Each failing template request reports its own failure, so several
                            // failures in one load can each call failedLoading.
                            getViewState().finishLoading();
                            getViewState().failedLoading(e.getMessage());
                        }));
    }

    private void saveTreksIfComplete() {
        // Stored lists are written only once the count matches. The old trek cache is cleared just
        // before, so it is replaced in a single pass.
        if (mLoadedTreks.size() != mPendingTreks) return;
        mRoundTrekRepository.clear();
        for (List<RoundTrek> treks : mLoadedTreks) mRoundTrekRepository.saveTreks(treks);
        mLoadedTreks.clear();
        mPendingTreks = -1;
    }
}
