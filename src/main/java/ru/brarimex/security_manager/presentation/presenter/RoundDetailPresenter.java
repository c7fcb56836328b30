/*
 * Runs one patrol round for a template, and keeps it synced with a remote service. setupRound
 * either resumes a stored round result or starts a new one through setupRoundResult.
 * setupRoundResult creates one checkpoint result per route step and starts sync. getCode handles
 * each scanned NFC tag, and checkFieldSet handles each filled form; both mark a checkpoint as
 * passed, then call check, which either stops the round or syncs it again. When geo collection is
 * on, each step waits for the view to return a location through setStartLocation, setEndLocation
 * or setCheckpointLocation before it goes on. Shared state lives in currentRoundResult,
 * checkpointResultList, startPhoto, enableGeo and geoCheckpointResult.
 */
package ru.brarimex.security_manager.presentation.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.arellomobile.mvp.InjectViewState;
import com.github.dkharrat.nexusdialog.controllers.FormSectionController;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.fieldset.Field;
import ru.brarimex.security_manager.fieldset.FieldSet;
import ru.brarimex.security_manager.fieldset.FieldSetAdapter;
import ru.brarimex.security_manager.fieldset.FieldSetValue;
import ru.brarimex.security_manager.fieldset.FieldValue;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;
import ru.brarimex.security_manager.presentation.model.RoundTrek;
import ru.brarimex.security_manager.presentation.view.RoundDetailView;
import ru.brarimex.security_manager.repository.CheckpointRepository;
import ru.brarimex.security_manager.repository.CheckpointResultRepository;
import ru.brarimex.security_manager.repository.RoundRepository;
import ru.brarimex.security_manager.repository.RoundResultRepository;
import ru.brarimex.security_manager.repository.RoundTrekRepository;
import ru.brarimex.security_manager.util.Base64;
import ru.brarimex.security_manager.util.NetworkUtil;
import ru.brarimex.security_manager.util.NfcEvent;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class RoundDetailPresenter extends BasePresenter<RoundDetailView> {

    @Inject
    AppExecutors appExecutors;
    @Inject
    RoundRepository mRoundRepository;
    @Inject
    CheckpointRepository mCheckpointRepository;
    @Inject
    CheckpointResultRepository mCheckpointResultRepository;
    @Inject
    RoundResultRepository mRoundResultRepository;
    @Inject
    SecurityManagerService mSecurityManagerService;
    @Inject
    RoundTrekRepository mRoundTrekRepository;

    /**
     * The round now in progress. It is null until setupRound finds a stored round or
     * setupRoundResult creates one, and getCode does nothing while it is null.
     */
    private RoundResult currentRoundResult;
    /**
     * Cache of the current round's checkpoint results. Most methods reload it from the repository
     * before they use it, so it reflects the stored rows rather than earlier in-memory edits.
     */
    private List<CheckpointResult> checkpointResultList;
    /**
     * Start photo data that has not been sent yet. It is cleared only after
     * sendPhotoStartRoundResult succeeds, so every later synchronizedRound call tries to send it
     * again until one attempt works.
     */
    private String startPhoto;
    /**
     * Copied from the template's collect-geo flag; when true, passing or finishing a checkpoint
     * waits for a location callback from the view.
     */
    private boolean enableGeo;
    /**
     * The checkpoint result that is held, passed but not yet saved, while the view fetches its
     * location; setCheckpointLocation saves it.
     */
    private CheckpointResult geoCheckpointResult;
    private final String LOG_TAG = "RoundDetailFragment";

    public RoundDetailPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    /**
     * Shows the template header, then lists its checkpoints in route order through
     * showCheckpoints.
     */
    public void setupHeader(long templateId) {
        RoundTemplate template = mRoundRepository.getRoundById(templateId);
        getViewState().header(template);
        showCheckpoints(template.getSystemId());
    }

    /**
     * Looks up an unfinished round result for the template. If none is found, a new round starts
     * only when startButton is true and the device is online; every other case falls back to
     * coldStart.
     */
    public void setupRound(Context context, long templateId, boolean startButton) {
        RoundTemplate template = mRoundRepository.getRoundById(templateId);
        currentRoundResult = mRoundResultRepository.getCurrentRoundResultByTemplate(template.getSystemId());
        if (currentRoundResult == null) {
            if (startButton) {
                if (NetworkUtil.isOnline(context)) {
                    if (template.isStartImage()) {
                        // The view takes the photo first and is expected to call setupRoundResult
                        // with it; templates without a start image start at once with no photo.
                        getViewState().startPhotoMake(template);
                    } else {
                        setupRoundResult(template, null);
                    }
                } else {
                    Toast.makeText(context, "Отсутствует соединение с интернетом. Исправьте это и повторите начало обхода!", Toast.LENGTH_LONG).show();
                    getViewState().coldStart(templateId, template);
                }
            } else {
                getViewState().coldStart(templateId, template);
            }
        } else {
            // Resumes the stored round: it reloads its results, restores the geo setting, pushes
            // checkpoint states to the view, and resends anything still unsynced is left to later
            // calls.
            checkpointResultList = mCheckpointResultRepository.getByRoundResultID(currentRoundResult.getId());
            enableGeo = template.isCollectGeo();
            checkSyncCheckpoints(null);
            getViewState().startRound(currentRoundResult);
        }
    }

    /**
     * Starts a new round. The result is saved once to get its local id, and that id is then put on
     * each checkpoint result, one per RoundTrek of the template.
     */
    public void setupRoundResult(RoundTemplate roundTemplate, String photo) {
        startPhoto = photo;

        RoundResult roundResult = new RoundResult();
        roundResult.setRoundTemplate(roundTemplate.getSystemId());
        roundResult.setName(roundTemplate.getName());
        long roundResultId = mRoundResultRepository.save(roundResult);
        roundResult.setId(roundResultId);

        enableGeo = roundTemplate.isCollectGeo();

        List<RoundTrek> roundTreks = mRoundTrekRepository.getByTemplateId(roundTemplate.getSystemId());
        Log.e("ROUND TREK", roundTreks.toString());

        for (RoundTrek roundTrek : roundTreks) {
            CheckpointResult checkpointResult = new CheckpointResult();
            checkpointResult.setRoundResultId(roundResult.getId());
            checkpointResult.setCheckpoint(roundTrek.getCheckPointId());
            checkpointResult.setFieldSet(roundTrek.getFieldset());
            // Seeds the stored value JSON with only the round result id, for example {"id":7} for
            // local id 7; checkFieldSet later reads this id back into the full value.
            checkpointResult.setFieldsetValue("{\"id\":" + roundResult.getId() + "}");
            checkpointResult.setRoundTrek(roundTrek.getSystemId());
            mCheckpointResultRepository.save(checkpointResult);
        }
        // Saved a second time so the stored row also holds the begin date.
        roundResult.setDateBegin(new Date());
        mRoundResultRepository.save(roundResult);
        currentRoundResult = roundResult;
        // Метки координат для начала обхода
        if (enableGeo) {
            // Only asks the view for a location; the mark arrives later through setStartLocation,
            // and startRound goes on without waiting for it.
            getViewState().getGeoRoundResult(true);
        }
        startRound(roundResult);
    }

    /**
     * Updates the mark only in memory; synchronizedRound copies it from currentRoundResult when
     * its create request succeeds.
     */
    public void setStartLocation(String startLocation) {
        currentRoundResult.setGeoMarkBegin(startLocation);
    }

    /**
     * Finishes the stop that stopRound deferred for geo rounds: it saves, syncs, sends the final
     * data and tells the view.
     */
    public void setEndLocation(String endLocation) {
        currentRoundResult.setGeoMarkFinish(endLocation);
        mRoundResultRepository.save(currentRoundResult);
        synchronizedRound(currentRoundResult);
        sendRoundResultData(currentRoundResult);
        getViewState().stopRound(currentRoundResult);
    }


    /**
     * Flags the round as syncing, pushes it to the server, and tells the view the round has begun.
     */
    private void startRound(RoundResult roundResult) {
        roundResult.setProgressSync(true);
        synchronizedRound(roundResult);

        getViewState().startRoundBegin();
    }

    /**
     * Closes the round with an end date. With geo on, the save and send wait for setEndLocation;
     * otherwise they happen here.
     */
    public void stopRound(RoundResult roundResult) {
        roundResult.setProgressSync(false);
        roundResult.setDateFinish(new Date());
        currentRoundResult = roundResult;
        // Геометки для окончания обхода
        if (enableGeo) {
            getViewState().getGeoRoundResult(false);
        } else {
            mRoundResultRepository.save(roundResult);
            synchronizedRound(roundResult);
            sendRoundResultData(roundResult);
            getViewState().stopRound(roundResult);
        }
    }

    /**
     * Sends only the start photo, using a minimal RoundResult that carries the server id, template
     * id and photo; on success it clears startPhoto, so the photo is not sent again.
     */
    private void sendPhotoStartRoundResult(long roundResultId, long templateId, String photo) {
        RoundResult roundResult = new RoundResult();
        roundResult.setSystemId(roundResultId);
        roundResult.setBase64startImageFile(photo);
        roundResult.setRoundTemplate(templateId);

        unsubscribeOnDestroy(mSecurityManagerService
                .photoRoundResult(UserUtil.getUserObjectSlug(), roundResultId, roundResult)
                .compose(Utils.<RoundResult>applySchedulers())
                .subscribe(result -> {
                    System.out.println("STATUS OPERATION - SUCCESS!");
                    startPhoto = null;
                }, throwable -> {
                    System.out.println("STATUS OPERATION - ERROR!");
                    throwable.printStackTrace();
                })
        );
    }

    /**
     * Подготовка синхронизации обхода
     */
    private void synchronizedRound(RoundResult roundResult) {
        // Marked unsynced and saved first, so the stored row shows pending work if the request
        // fails.
        roundResult.setSynch(false);
        mRoundResultRepository.save(roundResult);

        Log.d("RoundDetailViewModel", "Синхронизации обхода ID: " + roundResult.getId());

        // A server id of 0 means the round does not exist remotely yet, so it is created before
        // any checkpoint result can refer to it.
        if (roundResult.getSystemId() == 0) {
            // Выбираем все результаты по точкам маршрута
            List<CheckpointResult> checkpointResultList = mCheckpointResultRepository.getByRoundResultID(roundResult.getId());

            unsubscribeOnDestroy(mSecurityManagerService
                    .addRoundResult(UserUtil.getUserObjectSlug(), roundResult)
                    .compose(Utils.<RoundResult>applySchedulers())
                    .subscribe(result -> {
                        roundResult.setSystemId(result.getSystemId());
                        roundResult.setSynch(true);
                        roundResult.setStatus(result.getStatus());
                        // Takes the start mark from currentRoundResult, so a location that
                        // setStartLocation set while this request was pending is kept.
                        roundResult.setGeoMarkBegin(currentRoundResult.geoMarkBegin);
                        currentRoundResult = roundResult;

                        // Если есть начало фото
                        if (startPhoto != null) {
                            // The photo needs the server id, so it can only be sent after the
                            // create succeeds.
                            sendPhotoStartRoundResult(roundResult.getSystemId(), roundResult.getRoundTemplate(), startPhoto);
                        }
                        mRoundResultRepository.save(roundResult);

                        getViewState().startRound(roundResult);

                        Log.e("CHECKPOINT RESULTS", checkpointResultList.toString());
                        // Every checkpoint result gets the new server round id and is synced,
                        // whether or not it has been passed.
                        for (CheckpointResult checkpointResult : checkpointResultList) {
                            checkpointResult.setRoundResult(roundResult.getSystemId());
                            mCheckpointResultRepository.save(checkpointResult);
                            synchronizedCheckpointResult(checkpointResult);
                        }
                    }, Throwable::printStackTrace));
        } else {
            // Выбираем все результаты по точкам маршрута
            List<CheckpointResult> checkpointResultList = mCheckpointResultRepository.getByRoundResultID(roundResult.getId());
            Log.e("CHECKPOINT RESULTS", "" + checkpointResultList.toString());
            // Если фото начала ещё не отправлено
            if (startPhoto != null) {
                // The round already exists remotely, so the pending start photo can be retried
                // straight away.
                sendPhotoStartRoundResult(roundResult.getSystemId(), roundResult.getRoundTemplate(), startPhoto);
            }
            for (CheckpointResult checkpointResult : checkpointResultList) {
                // Only results that were passed locally but not yet confirmed by the server are
                // sent; each is sent on the network executor.
                if (!checkpointResult.getSynch() && checkpointResult.getSynchLocal()) {
                    mCheckpointResultRepository.save(checkpointResult);
                    appExecutors.networkIO().execute(() -> {
                        synchronizedCheckpointResult(checkpointResult);
                    });
                }
            }
        }
    }

    /**
     * Синхронизация информации об окончании обхода
     */
    public void sendRoundResultData(RoundResult roundResult) {
        // Синхронизация с базой
        roundResult.setSynch(false);
        // Saved as unsynced before the update, so a failed request leaves the row marked for
        // another attempt.
        mRoundResultRepository.save(roundResult);

        unsubscribeOnDestroy(mSecurityManagerService
                .updateRoundResult(UserUtil.getUserObjectSlug(), roundResult.getSystemId(), roundResult)
                .compose(Utils.<RoundResult>applySchedulers())
                .subscribe(result -> {
                    roundResult.setSynch(true);
                    roundResult.setStatus(result.getStatus());
                    // Both geo marks are taken from currentRoundResult, so marks set on it during
                    // the request are not lost.
                    roundResult.setGeoMarkBegin(currentRoundResult.geoMarkBegin);
                    roundResult.setGeoMarkFinish(currentRoundResult.geoMarkFinish);
                    currentRoundResult = roundResult;
                    mRoundResultRepository.save(roundResult);

                }, Throwable::printStackTrace));
    }

    /**
     * Синхронизация результата точки
     */
    private void synchronizedCheckpointResult(CheckpointResult checkpointResult) {
        // Turns the stored value JSON into a request body. Each image path is replaced by its
        // Base64 data, and the paths are kept in list so the files can be deleted once the server
        // confirms.
        Log.d("RoundDetailViewModel", "Синхронизации результата точки ID: " + checkpointResult.getId());

        Gson gson = new GsonBuilder().create();
        List<String> list = new ArrayList<>();
        if (checkpointResult.getFieldsetValue() != null) {
            FieldSetValue fieldSetValue = gson.fromJson(checkpointResult.getFieldsetValue(), FieldSetValue.class);
            if (fieldSetValue.getFieldValues() != null) {
                for (FieldValue fieldValue : fieldSetValue.getFieldValues().values()) {
                    if (fieldValue.getFiles() != null) {
                        List<String> images = new ArrayList<>();
                        // For example, a field with files [a.jpg, b.jpg] ends up with two Base64
                        // strings, while list gains a.jpg and b.jpg.
                        for (String file : fieldValue.getFiles()) {
                            // Получаем путь к файлу фото
                            list.add(file);
                            Base64 base64 = new Base64();
                            images.add(base64.base64ImageFromPath(file));
                        }
                        fieldValue.setFiles(images);
                    }
                }
            }
            // Only the parsed object is changed; the stored fieldsetValue string still holds the
            // file paths until a successful create replaces it.
            checkpointResult.setFieldSetValueJson(fieldSetValue);
        }
        // A server id of 0 means the result must be created; any other id is updated in place.
        if (checkpointResult.getSystemId() == 0) {
            unsubscribeOnDestroy(mSecurityManagerService
                    .addCheckpointResult(UserUtil.getUserObjectSlug(), checkpointResult)
                    .compose(Utils.<CheckpointResult>applySchedulers())
                    .subscribe(checkpointResult1 -> {
                        // A row passed while this request was pending keeps its stored values and
                        // only takes the server id, so it is sent again as an update.
                        CheckpointResult stored = mCheckpointResultRepository.getByBaseId(checkpointResult.getId());
                        if (stored != null && stored.getPassingTime() != null && checkpointResult.getPassingTime() == null) {
                            stored.setSystemId(checkpointResult1.getSystemId());
                            mCheckpointResultRepository.save(stored);
                            checkSyncCheckpoints(stored);
                            checkEndRound();
                            return;
                        }
                        // A result that is created before it is passed gets a server id, but it
                        // stays unsynced so it is sent again later.
                        if (checkpointResult.getPassingTime() != null) {
                            checkpointResult.setSynch(true);
                        }
                        checkpointResult.setSystemId(checkpointResult1.getSystemId());
                        // Stores the server's version of the values as JSON, which no longer
                        // refers to local paths.
                        checkpointResult.setFieldsetValue(gson.toJson(checkpointResult1.getFieldSetValueJson(), FieldSetValue.class));
                        checkpointResult.setFieldSetValueJson(checkpointResult1.getFieldSetValueJson());
                        mCheckpointResultRepository.save(checkpointResult);
                        // The local images are removed only after the create succeeds, so a failed
                        // request keeps them for a retry.
                        for (String file : list) {
                            new Base64().removeImage(file);
                        }
                        checkSyncCheckpoints(checkpointResult);
                        checkEndRound();
                    }, throwable -> {
                        throwable.printStackTrace();
                    })
            );
        } else {
            unsubscribeOnDestroy(mSecurityManagerService
                    .updateCheckpointResult(UserUtil.getUserObjectSlug(), checkpointResult.getSystemId(), checkpointResult)
                    .compose(Utils.<CheckpointResult>applySchedulers())
                    .subscribe(checkpointResult1 -> {
                        // An update is always marked synced, because only results that have been
                        // passed are sent as updates.
                        checkpointResult.setSynch(true);
                        // Local image files are deleted only after a confirmed update or create.
                        if (list.size() > 0) {
                            for (String file : list) {
                                Base64 base64 = new Base64();
                                base64.removeImage(file);
                            }
                        }
                        mCheckpointResultRepository.save(checkpointResult);
                        // Also saves the round, which refreshes its stored row with the in-memory
                        // state.
                        mRoundResultRepository.save(currentRoundResult);
                        checkSyncCheckpoints(checkpointResult);
                        checkEndRound();
                    }, throwable -> {
                        throwable.printStackTrace();
                    })
            );
        }
    }

    /**
     * Handles one scanned tag. step is the index the strict order expects next, and numSteps is
     * stored on the checkpoint result as its step count.
     */
    public void getCode(NfcEvent newTag, int step, boolean strict_order, int numSteps) {
        Log.d(LOG_TAG, "New tag scanned code: " + newTag.code);

        if (currentRoundResult == null) {
            return;
        }
        // Reloaded so that passes saved by earlier scans or forms are seen.
        checkpointResultList = mCheckpointResultRepository.getByRoundResultID(currentRoundResult.getId());

        Checkpoint checkpoint = null;
        int checkpointsLeft = -1;
        int totalCheckpoints = 0;

        // Finds the first route position whose checkpoint code matches the tag, even if that
        // checkpoint was already passed.
        if (strict_order) {
            int i = 0;
            while (i < checkpointResultList.size()) {
                Checkpoint cp = mCheckpointRepository.getCheckpointById(checkpointResultList.get(i).getCheckpoint());
                if (cp.getCode().equals(newTag.code)) {
                    break;
                }
                i++;
            }
            // Метка не найдена среди точек маршрута
            if (i == checkpointResultList.size()) {
                // An unknown tag is treated as position 0, so the order check never rejects it.
                i = 0;
            }
            // Rejects any tag that lies ahead of the expected step; for example, with step 2 and a
            // match at index 4, the view names the checkpoint at index 2 and nothing is marked.
            if (i > step) {
                checkpoint = mCheckpointRepository.getCheckpointById(checkpointResultList.get(step).getCheckpoint());
                getViewState().showNotOrderCheckpoint("Нарушен порядок прохождения точек. Следующая точка по порядку - " + checkpoint.getName());
                return;
            }
        }

        // Counts the route positions that use this tag. totalCheckpoints counts all of them, and
        // checkpointsLeft counts the unpassed ones, starting at -1 so that the one about to be
        // passed is already left out.
        for (CheckpointResult checkpointResult : checkpointResultList) {
            if (checkpointResult.getPassingTime() == null) {
                Checkpoint cp = mCheckpointRepository.getCheckpointById(checkpointResult.getCheckpoint());
                if (cp.getCode().equals(newTag.code)) {
                    checkpointsLeft++;
                    totalCheckpoints++;
                }
            } else {
                Checkpoint cp = mCheckpointRepository.getCheckpointById(checkpointResult.getCheckpoint());
                if (cp.getCode().equals(newTag.code)) {
                    totalCheckpoints++;
                }
            }
        }

        // Marks only the first unpassed position that matches the tag; the break stops at that one
        // even if the code repeats later in the route.
        for (CheckpointResult checkpointResult : checkpointResultList) {
            if (checkpointResult.getPassingTime() == null) {
                Checkpoint cp = mCheckpointRepository.getCheckpointById(checkpointResult.getCheckpoint());
                if (cp.getCode().equals(newTag.code)) {
                    FieldSet fieldSet = null;
                    if (checkpointResult.getFieldSet() != null) {
                        String fieldsetJson = checkpointResult.getFieldSet();
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapter(FieldSet.class, new FieldSetAdapter());
                        Gson gson = gsonBuilder.create();
                        fieldSet = gson.fromJson(fieldsetJson, FieldSet.class);
                    }
                    // With fields, the view shows a form and checkFieldSet finishes the pass.
                    // An empty or missing fieldset is passed immediately.
                    if (fieldSet != null && fieldSet.getFields().size() > 0) {
                        getViewState().fieldSet(fieldSet, checkpointResult, cp);
                    } else {
                        // Passing sets synchLocal and clears synch, which makes the result
                        // eligible for the resend loop in synchronizedRound.
                        checkpointResult.setPassingTime(new Date());
                        checkpointResult.setSynch(false);
                        checkpointResult.setSynchLocal(true);

                        // Stores the step count for this pass, and the view resets its counter for
                        // the next leg.
                        checkpointResult.setStepCount(numSteps);
                        getViewState().clearStepCount();
                        // With geo on, the result is held unsaved until setCheckpointLocation
                        // brings the location and calls check.
                        if (enableGeo) {
                            geoCheckpointResult = checkpointResult;
                            getViewState().getGeoCheckpointResult();
                        } else {
                            mCheckpointResultRepository.save(checkpointResult);
                            check();
                        }
                    }
                    checkpoint = cp;
                    break;
                }
            }
        }

        if (checkpoint != null) {
            // For example, a tag used at 3 positions with 1 already passed gives checkpointsLeft
            // 1, so it shows "2 of 3", which counts the pass just made.
            String postfix = " (Пройдено " + String.valueOf(totalCheckpoints - checkpointsLeft) + " из " + String.valueOf(totalCheckpoints) + ")";
            getViewState().showCheckpointAndMoveToPosition(checkpoint, postfix, false);
        } else if (totalCheckpoints > 0) {
            // Every matching position is already passed. The last match that has synchLocal set is
            // shown as already passed.
            for (CheckpointResult checkpointResult : checkpointResultList) {
                if (checkpointResult.getSynchLocal()) {
                    Checkpoint cp = mCheckpointRepository.getCheckpointById(checkpointResult.getCheckpoint());
                    if (cp.getCode().equals(newTag.code)) {
                        checkpoint = cp;
                    }
                }
            }
            String postfix = " (Уже пройдена)";
            getViewState().showCheckpointAndMoveToPosition(checkpoint, postfix, true);
        }
    }

    /**
     * Builds the checkpoint list in the order of the template's route steps; a checkpoint used by
     * several steps appears once per step.
     */
    private void showCheckpoints(long id) {
        List<RoundTrek> trekList = mRoundTrekRepository.getByTemplateId(id);
        List<Checkpoint> checkpointList = new ArrayList<>();
        for (RoundTrek roundTrek : trekList) {
            checkpointList.add(mCheckpointRepository.getCheckpointById(roundTrek.getCheckPointId()));
        }
        getViewState().showCheckpoints(checkpointList);
    }

    /**
     * Lets the view start a resend of the round and of any checkpoint results that were passed but
     * not synced.
     */
    public void synchronizedSingleCheckpoint() {
        synchronizedRound(currentRoundResult);
    }

    /**
     * Called after each pass. It refreshes the view and then either finishes the round or syncs
     * the pending results.
     */
    private void check() {
        checkpointResultList = mCheckpointResultRepository.getByRoundResultID(currentRoundResult.getId());
        boolean end = false;
        for (CheckpointResult checkpointResult : checkpointResultList) {
            // Проверяем пройдены и отправлены ли все точки
            if (checkpointResult.getPassingTime() == null || !checkpointResult.getSynch()) {
                // end is true while any result is still unpassed or unconfirmed, so the round
                // stops only when every result is both passed and synced.
                end = true;
            }
        }
        checkSyncCheckpoints(null);
        if (!end) {
            stopRound(currentRoundResult);
        } else {
            synchronizedRound(currentRoundResult);
        }
    }

    /**
     * Builds the view's checkpoint list from the stored results. If update is given, it overrides
     * the stored values for the row whose server id matches, which lets a row held only in memory
     * show its newest state.
     */
    private void checkSyncCheckpoints(CheckpointResult update) {
        checkpointResultList = mCheckpointResultRepository.getByRoundResultID(currentRoundResult.getId());

        List<Checkpoint> checkpoints = new ArrayList<>();
        for (CheckpointResult checkpointResult : checkpointResultList) {
            Checkpoint checkpoint = mCheckpointRepository.getCheckpointById(checkpointResult.getCheckpoint());
            if (update != null && checkpointResult.getSystemId() == update.getSystemId()) {
                if (update.getPassingTime() != null) {
                    checkpoint.setPassingTime(update.getPassingTime());
                }
                checkpoint.setSynchLocal(update.getSynchLocal());
                checkpoint.setSynch(update.getSynch());
            } else {
                // The passing time is copied only when it is set, so an unpassed result leaves the
                // checkpoint's own time as it is.
                if (checkpointResult.getPassingTime() != null) {
                    checkpoint.setPassingTime(checkpointResult.getPassingTime());
                }
                checkpoint.setSynchLocal(checkpointResult.getSynchLocal());
                checkpoint.setSynch(checkpointResult.getSynch());
            }
            checkpoints.add(checkpoint);
        }
        getViewState().check(checkpoints);
    }

    /**
     * Runs after each confirmed sync. It stops the round once everything is passed and synced, and
     * otherwise resends the round data.
     */
    private void checkEndRound() {
        checkpointResultList = mCheckpointResultRepository.getByRoundResultID(currentRoundResult.getId());

        boolean end = false;
        for (CheckpointResult checkpointResult : checkpointResultList) {
            // Проверяем пройдены и отправлены ли все точки
            if (checkpointResult.getPassingTime() == null || !checkpointResult.getSynch()) {
                end = true;
            }
        }
        // Все точки пройдены и отправлены
        if (!end) {
            stopRound(currentRoundResult);
        } else {
            sendRoundResultData(currentRoundResult);
        }
    }

    /**
     * Перенос данных с представления FieldSet в обьект FieldSetValue и сохранение данных в БД
     */
    public boolean checkFieldSet(FieldSet fieldSet, CheckpointResult checkpointResult, FormSectionController section, List<String> path, List<Boolean> isImageList) {
        // Turns the form input into a FieldSetValue. path and isImageList are indexed in parallel
        // with the fields; a missing required field stops it, returns false and leaves the result
        // unchanged.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(FieldSet.class, new FieldSetAdapter());

        Gson gson = gsonBuilder.create();
        Map<String, FieldValue> fieldValueMap = new HashMap<>();
        for (int i = 0; i < fieldSet.getFields().size(); i++) {
            Field field = fieldSet.getFields().get(i);
            // Inactive fields are skipped, so they put no entry in the map.
            if (field.getActive()) {
                // A required field passes only when its input is not the empty string; an optional
                // field is recorded even when it is empty.
                if (!field.getRequired() || !path.get(i).equals("")) {
                    FieldValue fieldValue = new FieldValue();
                    Field f = new Field();
                    f.setId(field.getId());
                    fieldValue.setField(f);

                    // For an image field, the input is a file path; synchronizedCheckpointResult
                    // later swaps it for Base64 data.
                    if (isImageList.get(i)) {
                        List<String> files = new ArrayList<>();
                        files.add(path.get(i));
                        fieldValue.setFiles(files);
                    } else {
                        // For any other field the value is a boolean that is false when the input
                        // contains "0"; for example, "1" gives true and "0" gives false.
                        fieldValue.setValue(!path.get(i).contains("0"));
                    }
                    // Map keys take the form "f_" plus the field id, for example "f_12".
                    fieldValueMap.put("f_" + field.getId(), fieldValue);
                } else {
                    getViewState().showMissedField(field.getTitle());
                    return false;
                }
            }
        }
        FieldSetValue fieldSetValue = new FieldSetValue();
        // Keeps the round result id that setupRoundResult seeded into the stored JSON.
        fieldSetValue.setId(gson.fromJson(checkpointResult.getFieldsetValue(), FieldSetValue.class).getId());
        fieldSetValue.setFieldValues(fieldValueMap);

        checkpointResult.setFieldsetValue(gson.toJson(fieldSetValue, FieldSetValue.class));

        // Устанавливаем время и синхронизацию
        checkpointResult.setPassingTime(new Date());
        checkpointResult.setSynch(false);
        checkpointResult.setSynchLocal(true);

        // The same flow as a pass without a form: geo rounds wait for setCheckpointLocation, and
        // the others save and run check straight away.
        if (enableGeo) {
            // Геометки для точки
            geoCheckpointResult = checkpointResult;
            getViewState().getGeoCheckpointResult();
        } else {
            mCheckpointResultRepository.save(checkpointResult);
            check();
        }
        return true;
    }

    /**
     * Called by the view after getGeoCheckpointResult. It needs geoCheckpointResult to have been
     * set by getCode or checkFieldSet.
     */
    public void setCheckpointLocation(String location) {
        geoCheckpointResult.setGeoMark(location);
        mCheckpointResultRepository.save(geoCheckpointResult);
        check();
    }
}
