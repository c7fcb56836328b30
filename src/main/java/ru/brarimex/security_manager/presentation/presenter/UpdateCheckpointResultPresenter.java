/*
 * Pushes locally recorded rounds and their checkpoint results to the server through
 * SecurityManagerService. checkSyncRounds picks rounds whose checkpoints all have a passing time
 * and at least one is unsynchronized. synchronizedRound then either creates the round on the
 * server when it has no system id, or sends the pending checkpoint results of a round that already
 * exists there. Each checkpoint upload embeds attachment files as base64, and a successful update
 * of a result triggers a final update of its round. Requests run asynchronously, their success
 * handlers write server ids, statuses and sync flags back to the repositories, and every
 * subscription is collected in one CompositeSubscription.
 */
package ru.brarimex.security_manager.presentation.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.fieldset.FieldSetValue;
import ru.brarimex.security_manager.fieldset.FieldValue;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.repository.CheckpointResultRepository;
import ru.brarimex.security_manager.repository.RoundResultRepository;
import ru.brarimex.security_manager.util.Base64;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UpdateCheckpointResultPresenter {

    /**
     * Repositories and the service are filled in by the app component call in the constructor, so
     * none of the methods below work before that injection has run.
     */
    @Inject
    CheckpointResultRepository mCheckpointResultRepository;
    @Inject
    RoundResultRepository mRoundResultRepository;
    @Inject
    SecurityManagerService mSecurityManagerService;

    /**
     * Holds every subscription this presenter starts so they can be cancelled together; requests
     * keep running after a method returns, and only their callbacks touch the repositories.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UpdateCheckpointResultPresenter() {
        // The @Inject constructor also injects itself through the app component, so the fields are
        // set whether the presenter is built by hand or by a factory.
        SecurityManagerApp.getAppComponent().inject(this);
    }

    /**
     * Сохраняет подписку в общем списке подписок
     *
     * @param subscription - подписка
     */
    protected void unsubscribeOnDestroy(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    /**
     * Scans all stored rounds once and starts a sync for each qualifying round, returning before
     * any network request finishes. Example: a round with three checkpoint results, all three with
     * a passing time and one unsynchronized, is synced; if only two have a passing time it is
     * skipped.
     */
    public void checkSyncRounds() {
        List<RoundResult> roundResultList = mRoundResultRepository.getAll();
        for (RoundResult roundResult : roundResultList) {
            // Rounds flagged as progress-synced are skipped without loading their checkpoint
            // results.
            if (!roundResult.isProgressSync()) {
                List<CheckpointResult> checkpointResultList = mCheckpointResultRepository.getByRoundResultID(roundResult.getId());
                int count = 0;
                int countNonSync = 0;
                for (CheckpointResult checkpointResult : checkpointResultList) {
                    if (checkpointResult.getPassingTime() != null) {
                        count++;
                    }
                    if (!checkpointResult.getSynch()) {
                        countNonSync++;
                    }
                }
                // A round with no checkpoint results gives count 0, equal to size 0, but
                // countNonSync is also 0, so it is not synced; rounds that are complete and fully
                // synchronized are also left alone.
                if (count == checkpointResultList.size() && countNonSync > 0) {
                    synchronizedRound(roundResult);
                }
            }
        }
    }

    private void synchronizedRound(RoundResult roundResult) {
        // The round is marked unsynchronized and saved before any request, so the stored flag
        // stays false if the create or final update request fails.
        roundResult.setSynch(false);
        mRoundResultRepository.save(roundResult);
        Log.d("RoundDetailViewModel", "Синхронизации обхода ID: " + roundResult.getId());
        // Если системный id отсутствует, значит данные не синхронизированы с сервером
        if (roundResult.getSystemId() == 0) {
            // создаем обход
            unsubscribeOnDestroy(mSecurityManagerService.addRoundResult(UserUtil.getUserObjectSlug(), roundResult)
                    .compose(Utils.applySchedulers())
                    .subscribe(rr -> {
                        // Обновляем системны ID и синхронизационный флаг в базе данных, сохраняем
                        roundResult.setSystemId(rr.getSystemId());
                        roundResult.setSynch(true);
                        roundResult.setStatus(rr.getStatus());
                        mRoundResultRepository.save(roundResult);

                        // Checkpoint results are reloaded once the round exists on the server, and
                        // each one gets the server round id and is saved before its own upload, so
                        // the uploaded object carries that id. In this branch every result of the
                        // round is uploaded, including ones already synchronized or without a
                        // passing time.
                        List<CheckpointResult> checkpointResultList = mCheckpointResultRepository.getByRoundResultID(roundResult.getId());
                        Log.e("ROUND SIZE", checkpointResultList.size() + "");
                        for (CheckpointResult checkpointResult : checkpointResultList) {
                            checkpointResult.setRoundResult(roundResult.getSystemId());
                            mCheckpointResultRepository.save(checkpointResult);
                            synchronizedCheckpointResult(checkpointResult, roundResult);
                        }
                    }, e -> e.printStackTrace()));
        } else {
            // For a round already known to the server, only results that are unsynchronized, have
            // a passing time and already hold a non-zero round reference are sent; a result whose
            // reference is still 0 is skipped here.
            List<CheckpointResult> checkpointResultList = mCheckpointResultRepository.getByRoundResultID(roundResult.getId());
            for (CheckpointResult checkpointResult : checkpointResultList) {
                if (!checkpointResult.getSynch() && checkpointResult.getPassingTime() != null) {
                    if (checkpointResult.getRoundResult() != 0) {
                        synchronizedCheckpointResult(checkpointResult, roundResult);
                    }
                }
            }
        }
    }

    /**
     * Sends the round under its system id and, on success, marks it synchronized and stores the
     * status the server returns; a failure only prints the stack trace, leaving the round flagged
     * unsynchronized.
     */
    private void finalUpdateRound(RoundResult roundResult) {
        unsubscribeOnDestroy(mSecurityManagerService.updateRoundResult(UserUtil.getUserObjectSlug(), roundResult.getSystemId(), roundResult)
                .compose(Utils.applySchedulers())
                .subscribe(rr -> {
                    roundResult.setSynch(true);
                    roundResult.setStatus(rr.getStatus());
                    mRoundResultRepository.save(roundResult);
                }, e -> e.printStackTrace()));
    }

    /**
     * Replaces attachment paths in the field-set values with base64 data, then creates the result
     * when systemId is 0 or updates it otherwise. Local files are deleted after a successful create
     * or update; the round is updated only after a successful update, not after a create.
     */
    private void synchronizedCheckpointResult(CheckpointResult checkpointResult, RoundResult roundResult) {
        Log.d("RoundDetailViewModel", "Синхронизации результата точки ID: " + checkpointResult.getId());

        // Сериализуем значение добавленных полей
        Gson gson = new GsonBuilder().create();
        // Файлы, которые удаляются после синхронизации
        List<String> toRemove = new ArrayList<>();
        if (checkpointResult.getFieldsetValue() != null) {
            // Конвертируем JSON строку значений доп.полей обхода в объект FieldSetValue
            FieldSetValue fieldSetValue = gson.fromJson(checkpointResult.getFieldsetValue(), FieldSetValue.class);
            if (fieldSetValue.getFieldValues() != null) {
                for (FieldValue fv : fieldSetValue.getFieldValues().values()) {
                    if (fv.getFiles() != null) {
                        // Список файлов в base64
                        List<String> arrayFiles = new ArrayList<>();

                        // Each path is both queued for deletion and replaced by its base64 content
                        // in the same order, so a field with two files yields two base64 strings
                        // and two later deletions.
                        for (String file : fv.getFiles()) {
                            // Сохраняем полученные файлы на удаление
                            toRemove.add(file);
                            // Конвертируем файлы в base64
                            arrayFiles.add(new Base64().base64ImageFromPath(file));
                        }
                        // Заменяем пути файлов на их base64
                        fv.setFiles(arrayFiles);
                    }
                }
            }
            // The edited object, now carrying base64 data instead of paths, is attached to the
            // result that is sent to the server.
            checkpointResult.setFieldSetValueJson(fieldSetValue);
        }

        // A system id of 0 means the result was never created on the server, so it is posted;
        // otherwise it is updated under its existing id.
        if (checkpointResult.getSystemId() == 0) {
            unsubscribeOnDestroy(mSecurityManagerService.addCheckpointResult(UserUtil.getUserObjectSlug(), checkpointResult)
                    .compose(Utils.applySchedulers())
                    .subscribe(cr -> {
                        // Storing the server id sends any later sync of this result down the
                        // update branch, and the stored JSON string is replaced by the field set
                        // the server returned.
                        checkpointResult.setSystemId(cr.getSystemId());
                        checkpointResult.setFieldsetValue(gson.toJson(cr.getFieldSetValueJson(), FieldSetValue.class));
                        checkpointResult.setFieldSetValueJson(cr.getFieldSetValueJson());
                        mCheckpointResultRepository.save(checkpointResult);
                        // Local files are deleted only after the server accepted the data; on
                        // failure they stay, so a later attempt can read them again.
                        for (String item : toRemove) {
                            new Base64().removeImage(item); // удаляем созраненные файлы
                        }
                    }, e -> e.printStackTrace()));
        } else {
            unsubscribeOnDestroy(mSecurityManagerService.updateCheckpointResult(UserUtil.getUserObjectSlug(), checkpointResult.getSystemId(), checkpointResult)
                    .compose(Utils.applySchedulers())
                    .subscribe(cr -> {
                        // Only the update path sets the synch flag; the files are deleted and the
                        // result is saved before the round itself is re-sent.
                        checkpointResult.setSynch(true);
                        if (toRemove.size() > 0) {
                            for (String item : toRemove) {
                                new Base64().removeImage(item); // удаляем созраненные файлы
                            }
                        }
                        mCheckpointResultRepository.save(checkpointResult);

                        // Each successful checkpoint update re-sends the whole round, so a round
                        // with three pending results triggers three round updates.
                        finalUpdateRound(roundResult);
                    }, e -> e.printStackTrace()));
        }
    }
}
