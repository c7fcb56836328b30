/*
 * Synchronizes locally stored rounds and their checkpoint results with SecurityManagerService, and
 * loads the server's rounds for one day. The two repositories hold the local rows, and each sync
 * step saves its flags there before and after its request. A round carries synch, which only
 * finalUpdateRound sets true, and progressSync, which is set when a checkpoint request starts;
 * every entry point skips rounds with progressSync set. synchronizedRound creates or reuses the
 * round on the server and pushes its checkpoints through synchronizedCheckpointResult, and
 * finalUpdateRound sends the round once all its checkpoints are synced. Results reach the view as
 * numeric codes through statusSyncResult.
 */
package ru.brarimex.security_manager.presentation.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.fieldset.FieldSetValue;
import ru.brarimex.security_manager.fieldset.FieldValue;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.view.HistoryView;
import ru.brarimex.security_manager.repository.CheckpointResultRepository;
import ru.brarimex.security_manager.repository.RoundResultRepository;
import ru.brarimex.security_manager.util.Base64;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

import rx.functions.Action1;

public class HistoryPresenter extends BasePresenter<HistoryView> {

    @Inject
    SecurityManagerService mSecurityManagerService;
    @Inject
    RoundResultRepository mRoundResultRepository;
    @Inject
    CheckpointResultRepository mCheckpointResultRepository;

    public HistoryPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    /**
     * Starts a push for each unsynced local round that is not already in progress, then requests
     * the server's rounds for the given day, formatted as dd.MM.yyyy for both range ends. The
     * pushes are not awaited, so the view may get status codes and the list in any order.
     */
    public void loadData(Date date) {
        getViewState().startLoading();
        final List<RoundResult> roundResults = mRoundResultRepository.getAll();
        for (RoundResult roundResult : roundResults) {
            if (roundResult.isProgressSync())
                continue;
            if (!roundResult.getSynch()) {
                synchronizedRound(roundResult);
            }
        }

        unsubscribeOnDestroy(mSecurityManagerService.getRoundResults(UserUtil.getUserObjectSlug(),
                new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date),
                new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date))
                .compose(Utils.applySchedulers())
                .subscribe(roundResults1 -> {
                    getViewState().finishLoading();
                    getViewState().addRoundResult(roundResults1);
                }, t -> {
                    getViewState().finishLoading();
                    t.printStackTrace();
                    if (t instanceof NoConnectivityException) {
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                        // Offline, the local rounds read at the start are shown in place of server
                        // data; any other error shows only the message, with no list.
                        getViewState().addRoundResult(roundResults);
                    } else {
                        getViewState().failedLoading("Неизвестная ошибка. Сообщите в отчете");
                    }
                }));
    }

    /**
     * Runs the same push pass as loadData without fetching history. If no round needed a push,
     * which includes an empty repository and the case where every unsynced round is in progress,
     * status 0 is sent at once.
     */
    public void syncRound() {
        List<RoundResult> roundResults = mRoundResultRepository.getAll();
        boolean isAllSynced = true;
        for (RoundResult rr : roundResults) {
            if (rr.isProgressSync())
                continue;
            if (!rr.getSynch()) {
                isAllSynced = false;
                synchronizedRound(rr);
            }
        }
        if (isAllSynced) {
            getViewState().statusSyncResult(0);
        }
    }

    /**
     * Only inspects and sends no requests: status 3 goes out if any round not in progress has a
     * checkpoint with synch false and synchLocal true. A checkpoint with both flags false doesn't
     * count.
     */
    public void checkSyncRound() {
        List<RoundResult> roundResults = mRoundResultRepository.getAll();
        boolean isAllSynced = true;
        for (RoundResult rr : roundResults) {

            if (rr.isProgressSync())
                continue;
            List<CheckpointResult> results = mCheckpointResultRepository.getByRoundResultID(rr.getId());
            for (CheckpointResult cs : results) {
                if (!cs.getSynch()) {
                    if (cs.getSynchLocal()) {
                        isAllSynced = false;
                    }
                }
            }
        }
        if (!isAllSynced) {
            getViewState().statusSyncResult(3);
        }
    }

    /**
     * Chooses by the round's systemId. A value of 0 means the server has no copy, so the round is
     * created and then all its checkpoints are pushed. Any other value means only pending
     * checkpoints are pushed, and the round is updated once all of them are synced.
     */
    private void synchronizedRound(RoundResult rr) {
        // Because synch is cleared and saved before the request, a round whose request fails stays
        // eligible for the next loadData or syncRound pass.
        rr.setSynch(false);
        mRoundResultRepository.save(rr);
        Log.d("RoundDetailViewModel", "Синхронизации обхода ID: " + rr.getId());
        if (rr.getSystemId() == 0) {
            unsubscribeOnDestroy(mSecurityManagerService.addRoundResult(UserUtil.getUserObjectSlug(), rr)
                    .compose(Utils.applySchedulers())
                    .subscribe(roundResult -> {
                        // The server's systemId is saved before any checkpoint is sent, so a later
                        // pass takes the update branch instead of creating the round again.
                        rr.setSystemId(roundResult.getSystemId());
                        rr.setStatus(roundResult.getStatus());
                        mRoundResultRepository.save(rr);
                        final List<CheckpointResult> results = mCheckpointResultRepository
                                .getByRoundResultID(rr.getId());
                        Log.e("ROUND SIZE", results.size() + "");
                        for (CheckpointResult cs : results) {
                            // Every checkpoint of a new round is relinked to the server's round id
                            // and pushed, whatever its flags. With no checkpoints the round stays
                            // unsynced here; on a later pass the other branch sees 0 == 0 and
                            // finalizes it.
                            cs.setRoundResult(rr.getSystemId());
                            mCheckpointResultRepository.save(cs);
                            synchronizedCheckpointResult(cs, rr);
                        }
                    }, throwable -> {
                        getViewState().statusSyncResult(2);
                        throwable.printStackTrace();
                    }));
        } else {
            List<CheckpointResult> checkpointResults = mCheckpointResultRepository.getByRoundResultID(rr.getId());
            // Counts only checkpoints that are already synced. With 3 checkpoints, 2 synced and 1
            // pending, the count is 2, not 3, so finalizing waits until that update succeeds. An
            // empty list gives 0 == 0 and finalizes at once.
            int counter = 0;
            for (CheckpointResult cs : checkpointResults) {
                // A checkpoint with synch false and synchLocal false is neither pushed nor
                // counted, so a round holding one never reaches finalUpdateRound from this branch.
                if (!cs.getSynch() && cs.getSynchLocal()) {
                    synchronizedCheckpointResult(cs, rr);
                } else {
                    if (cs.getSynch()) {
                        counter++;
                    }
                }
            }
            if (counter == checkpointResults.size()) {
                finalUpdateRound(rr);
            }
        }
    }

    /**
     * This is the only place that marks a round synced and clears progressSync on success. On
     * failure only progressSync is cleared, and status 2 is sent.
     */
    private void finalUpdateRound(final RoundResult rr) {
        unsubscribeOnDestroy(mSecurityManagerService.updateRoundResult(UserUtil.getUserObjectSlug(), rr.getSystemId(), rr)
                .compose(Utils.applySchedulers())
                .subscribe(new Action1<RoundResult>() {
                    @Override
                    public void call(RoundResult roundResult) {
                        rr.setSynch(true);
                        rr.setStatus(roundResult.getStatus());
                        rr.setProgressSync(false);
                        mRoundResultRepository.save(rr);
                        getViewState().statusSyncResult(1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable th) {
                        rr.setProgressSync(false);
                        mRoundResultRepository.save(rr);
                        getViewState().statusSyncResult(2);
                    }
                }));
    }

    /**
     * Checks only synch, not synchLocal, on the checkpoints stored for the round; a round with no
     * checkpoints gives true.
     */
    private boolean allCheckpointsSynced(RoundResult rr) {
        for (CheckpointResult cs : mCheckpointResultRepository.getByRoundResultID(rr.getId())) {
            if (!cs.getSynch()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pushes one checkpoint result, creating it on the server when its systemId is 0 and updating
     * it otherwise. Before the request, the checkpoint's synch is cleared and the round's
     * progressSync is set, and both are saved. Later passes then skip the round until a callback
     * clears progressSync; on the update path that happens only through finalUpdateRound or a
     * failure.
     */
    private void synchronizedCheckpointResult(final CheckpointResult cs, final RoundResult rr) {
        cs.setSynch(false);
        rr.setProgressSync(true);
        mCheckpointResultRepository.save(cs);
        mRoundResultRepository.save(rr);
        Log.d("RoundDetailViewModel", "Синхронизации результата точки ID: " + cs.getId());
        Gson gson = new GsonBuilder().create();

        // Image paths are swapped for their Base64 contents in the object sent. The original paths
        // are kept so the files can be deleted after a successful create or update.
        final List<String> pathList = new ArrayList<>();
        // With a null fieldset the checkpoint is sent as it is and pathList stays empty, so no
        // files are deleted afterwards.
        if (cs.getFieldsetValue() != null) {
            FieldSetValue fieldSet = gson.fromJson(cs.getFieldsetValue(), FieldSetValue.class);
            if (fieldSet.getFieldValues() != null) {
                for (FieldValue fieldValue : fieldSet.getFieldValues().values()) {
                    if (fieldValue.getFiles() != null) {
                        List<String> files = new ArrayList<>();
                        for (String image : fieldValue.getFiles()) {
                            pathList.add(image);
                            Base64 base64 = new Base64();
                            files.add(base64.base64ImageFromPath(image));
                        }
                        fieldValue.setFiles(files);
                    }
                }
            }
            // Only the object form gets the Base64 contents; the fieldsetValue JSON string is left
            // holding the original paths.
            cs.setFieldSetValueJson(fieldSet);
        }
        if (cs.getSystemId() == 0L) {
            unsubscribeOnDestroy(mSecurityManagerService.addCheckpointResult(UserUtil.getUserObjectSlug(), cs)
                    .compose(Utils.applySchedulers())
                    .subscribe(checkpointResult -> {
                        cs.setSynch(true);
                        cs.setSystemId(checkpointResult.getSystemId());
                        // The local fieldset is replaced by the server's copy, so the local image
                        // files are deleted.
                        cs.setFieldsetValue(gson.toJson(checkpointResult.getFieldSetValueJson(), FieldSetValue.class));
                        cs.setFieldSetValueJson(checkpointResult.getFieldSetValueJson());
                        mCheckpointResultRepository.save(cs);
                        for (String path : pathList) {
                            new Base64().removeImage(path);
                        }
                        // After a create, a fully synced round only has progressSync cleared and
                        // its synch stays false. A later pass then finalizes it through the update
                        // branch of synchronizedRound.
                        if (allCheckpointsSynced(rr)) {
                            rr.setProgressSync(false);
                            mRoundResultRepository.save(rr);
                        }
                        getViewState().statusSyncResult(1);
                    }, throwable -> {
                        // A failure releases the round for a retry but leaves the checkpoint's
                        // synch false and its systemId unchanged, so a retry of this checkpoint
                        // takes the create path again.
                        rr.setProgressSync(false);
                        mRoundResultRepository.save(rr);
                        throwable.printStackTrace();
                        getViewState().statusSyncResult(2);
                    }));
        } else {
            unsubscribeOnDestroy(mSecurityManagerService.updateCheckpointResult(UserUtil.getUserObjectSlug(), cs.getSystemId(), cs)
                    .compose(Utils.applySchedulers())
                    .subscribe(checkpointResult -> {
                        cs.setSynch(true);
                        cs.setLoading(false);
                        // Local image files are deleted only after the server accepts the update;
                        // a failure keeps them for the retry.
                        if (pathList.size() > 0)
                            for (String path : pathList) {
                                new Base64().removeImage(path);
                            }
                        mCheckpointResultRepository.save(cs);
                        getViewState().statusSyncResult(1);
                        // Finalizes the round once its last checkpoint is synced. progressSync is
                        // still set at this point.
                        if (allCheckpointsSynced(rr)) {
                            finalUpdateRound(rr);
                        }
                    }, throwable -> {
                        rr.setProgressSync(false);
                        mRoundResultRepository.save(rr);
                        throwable.printStackTrace();
                        getViewState().statusSyncResult(2);
                    }));
        }
    }
}
