/*
 * Declares the calls a presenter can make on the round-detail screen. Neither the interface nor
 * its methods carry a StateStrategyType annotation, and the matching state class records every
 * call with AddToEndStrategy. Every method returns void, so nothing flows back to the caller
 * through this interface.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;

import java.util.List;

import ru.brarimex.security_manager.fieldset.FieldSet;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;

public interface RoundDetailView extends MvpView {

    void showCheckpointAndMoveToPosition(Checkpoint checkpoint, String comment, Boolean checkRound);

    void startRound(RoundResult roundResult);

    void stopRound(RoundResult roundResult);

    void coldStart(long roundResultId, RoundTemplate roundTemplate);

    void getGeoRoundResult(boolean isLastPoint);

    void getGeoCheckpointResult();

    void header(RoundTemplate roundTemplate);

    void fieldSet(FieldSet fieldSet, CheckpointResult currentCheckpointResult, Checkpoint currentCheckPoint);

    void showCheckpoints(List<Checkpoint> allCheckpoints);

    void check(List<Checkpoint> checkpoints);

    void showMissedField(String field);

    void clearStepCount();

    void startRoundBegin();

    void startPhotoMake(RoundTemplate roundTemplate);

    void showNotOrderCheckpoint(String title);
}
