/*
 * Keeps RoundDetailView calls for a screen that may be detached. Each interface method wraps its
 * arguments in a command, records it in the command queue inherited from MvpViewState, and then
 * forwards the call to every attached view. Every command here uses AddToEndStrategy, so the queue
 * keeps each call in arrival order, and the library can later replay them through each command's
 * apply when a view attaches. All fifteen methods follow one pattern: record first, deliver
 * second, and call afterApply only when views were present.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.fieldset.FieldSet;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;

/**
 * Declares no fields of its own: mViews and mViewCommands come from MvpViewState. The nested
 * command classes are inner (non-static) classes, so each command instance also keeps a reference
 * to this state object.
 */
public class RoundDetailView$$State extends MvpViewState<RoundDetailView> implements RoundDetailView {

    @Override
    public void startRound(RoundResult roundResult) {
        StartRoundCommand command = new StartRoundCommand(roundResult);
        // beforeApply runs before the attachment check, so the command enters the queue even when
        // no view is attached. With AddToEndStrategy it is appended: calling startRound and then
        // stopRound while detached replays both on reattach, startRound first.
        mViewCommands.beforeApply(command);

        // A null or empty mViews means no screen is attached. Returning here skips both delivery
        // and afterApply, and the queued command waits for a later replay.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Calls the view method directly rather than through command.apply. Both paths end in the
        // same view.startRound call with the same roundResult.
        for (RoundDetailView view : mViews) {
            view.startRound(roundResult);
        }

        // Reached only after every attached view has been called. An exception thrown by a view
        // ends the loop early and skips afterApply.
        mViewCommands.afterApply(command);
    }

    /**
     * Captures the argument of one startRound call so it can be replayed. The tag passed to super
     * matches the interface method name, and AddToEndStrategy keeps every instance rather than
     * only the latest.
     */
    public class StartRoundCommand extends ViewCommand<RoundDetailView> {
        public final RoundResult roundResult;

        StartRoundCommand(RoundResult roundResult) {
            super("startRound", AddToEndStrategy.class);
            this.roundResult = roundResult;
        }

        @Override
        public void apply(RoundDetailView view) {
            // Replays the stored call on a view that attaches later, using the same RoundResult
            // reference held at the time of the original call.
            view.startRound(roundResult);
        }
    }


    @Override
    public void stopRound(RoundResult roundResult) {
        StopRoundCommand command = new StopRoundCommand(roundResult);
        // Queued independently of any earlier StartRoundCommand. AddToEndStrategy removes nothing,
        // so both commands stay in the queue in the order they were called.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.stopRound(roundResult);
        }

        mViewCommands.afterApply(command);
    }

    public class StopRoundCommand extends ViewCommand<RoundDetailView> {
        public final RoundResult roundResult;

        StopRoundCommand(RoundResult roundResult) {
            super("stopRound", AddToEndStrategy.class);
            this.roundResult = roundResult;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.stopRound(roundResult);
        }
    }


    @Override
    public void coldStart(long roundResultId, RoundTemplate roundTemplate) {
        // The id is a primitive long, so the command holds its own copy of the number, while
        // roundTemplate is held by reference.
        ColdStartCommand command = new ColdStartCommand(roundResultId, roundTemplate);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.coldStart(roundResultId, roundTemplate);
        }

        mViewCommands.afterApply(command);
    }

    public class ColdStartCommand extends ViewCommand<RoundDetailView> {
        /**
         * Named id here, but it carries the roundResultId argument unchanged.
         */
        public final long id;
        public final RoundTemplate roundTemplate;

        ColdStartCommand(long id, RoundTemplate roundTemplate) {
            super("coldStart", AddToEndStrategy.class);
            this.id = id;
            this.roundTemplate = roundTemplate;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.coldStart(id, roundTemplate);
        }
    }


    @Override
    public void getGeoRoundResult(boolean isLastPoint) {
        // The isLastPoint flag goes to a constructor whose parameter and field are named start.
        // The value is stored as passed, so a call with true replays as getGeoRoundResult(true).
        GetGeoRoundResultCommand command = new GetGeoRoundResultCommand(isLastPoint);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.getGeoRoundResult(isLastPoint);
        }

        mViewCommands.afterApply(command);
    }

    public class GetGeoRoundResultCommand extends ViewCommand<RoundDetailView> {
        public final boolean start;

        GetGeoRoundResultCommand(boolean start) {
            super("getGeoRoundResult", AddToEndStrategy.class);
            this.start = start;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.getGeoRoundResult(start);
        }
    }


    @Override
    public void getGeoCheckpointResult() {
        // Takes no arguments, so queued instances differ only by their position in the queue.
        // Calling this three times while detached replays three calls.
        GetGeoCheckpointResultCommand command = new GetGeoCheckpointResultCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.getGeoCheckpointResult();
        }

        mViewCommands.afterApply(command);
    }

    public class GetGeoCheckpointResultCommand extends ViewCommand<RoundDetailView> {
        /**
         * Needs no fields; apply simply repeats the argument-free call.
         */
        GetGeoCheckpointResultCommand() {
            super("getGeoCheckpointResult", AddToEndStrategy.class);
        }

        @Override
        public void apply(RoundDetailView view) {
            view.getGeoCheckpointResult();
        }
    }


    @Override
    public void header(RoundTemplate roundTemplate) {
        HeaderCommand command = new HeaderCommand(roundTemplate);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.header(roundTemplate);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Keeps the RoundTemplate reference. Because AddToEndStrategy appends, a second header call
     * does not replace the first, and a reattached view receives both, oldest first.
     */
    public class HeaderCommand extends ViewCommand<RoundDetailView> {
        public final RoundTemplate roundTemplate;

        HeaderCommand(RoundTemplate roundTemplate) {
            super("header", AddToEndStrategy.class);
            this.roundTemplate = roundTemplate;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.header(roundTemplate);
        }
    }


    @Override
    public void fieldSet(FieldSet fieldSet, CheckpointResult cpr, Checkpoint checkpoint) {
        // All three arguments are stored in one command. A replay therefore passes the FieldSet,
        // CheckpointResult and Checkpoint of a single call rather than mixing values from separate
        // calls.
        FieldSetCommand command = new FieldSetCommand(fieldSet, cpr, checkpoint);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.fieldSet(fieldSet, cpr, checkpoint);
        }

        mViewCommands.afterApply(command);
    }

    public class FieldSetCommand extends ViewCommand<RoundDetailView> {
        public final FieldSet fieldSet;
        public final CheckpointResult cpr;
        public final Checkpoint checkpoint;

        FieldSetCommand(FieldSet fieldSet, CheckpointResult cpr, Checkpoint checkpoint) {
            super("fieldSet", AddToEndStrategy.class);
            this.fieldSet = fieldSet;
            this.cpr = cpr;
            this.checkpoint = checkpoint;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.fieldSet(fieldSet, cpr, checkpoint);
        }
    }


    @Override
    public void showCheckpoints(List<Checkpoint> allCheckpoints) {
        // The list itself is stored, not a copy. Changes made to it after this call are what a
        // later replay delivers.
        ShowCheckpointsCommand command = new ShowCheckpointsCommand(allCheckpoints);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.showCheckpoints(allCheckpoints);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowCheckpointsCommand extends ViewCommand<RoundDetailView> {
        /**
         * Named checkpoints here; it holds the allCheckpoints argument.
         */
        public final List<Checkpoint> checkpoints;

        ShowCheckpointsCommand(List<Checkpoint> checkpoints) {
            super("showCheckpoints", AddToEndStrategy.class);
            this.checkpoints = checkpoints;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.showCheckpoints(checkpoints);
        }
    }


    @Override
    public void check(List<Checkpoint> checkpoints) {
        CheckCommand command = new CheckCommand(checkpoints);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.check(checkpoints);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stores the list passed to check. Like ShowCheckpointsCommand, it keeps the caller's list
     * reference.
     */
    public class CheckCommand extends ViewCommand<RoundDetailView> {
        public final List<Checkpoint> checkpoints;

        CheckCommand(List<Checkpoint> checkpoints) {
            super("check", AddToEndStrategy.class);
            this.checkpoints = checkpoints;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.check(checkpoints);
        }
    }


    @Override
    public void showMissedField(String field) {
        // A null field string is stored and forwarded as is; no argument is checked anywhere in
        // this class.
        ShowMissedFieldCommand command = new ShowMissedFieldCommand(field);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.showMissedField(field);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowMissedFieldCommand extends ViewCommand<RoundDetailView> {
        /**
         * Holds the field argument under the name fieldTitle.
         */
        public final String fieldTitle;

        ShowMissedFieldCommand(String fieldTitle) {
            super("showMissedField", AddToEndStrategy.class);
            this.fieldTitle = fieldTitle;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.showMissedField(fieldTitle);
        }
    }


    @Override
    public void showCheckpointAndMoveToPosition(Checkpoint checkpoint, String comment, Boolean working) {
        // The working argument goes into a constructor parameter and field named checked, and the
        // interface names the same position checkRound. All three names refer to one Boolean
        // passed through unchanged. Because it is a boxed Boolean, a null value is kept and
        // replayed as null.
        ShowCheckpointAndMoveToPositionCommand command = new ShowCheckpointAndMoveToPositionCommand(checkpoint, comment, working);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.showCheckpointAndMoveToPosition(checkpoint, comment, working);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowCheckpointAndMoveToPositionCommand extends ViewCommand<RoundDetailView> {
        public final Checkpoint checkpoint;
        public final String comment;
        public final Boolean checked;

        ShowCheckpointAndMoveToPositionCommand(Checkpoint checkpoint, String comment, Boolean checked) {
            super("showCheckpointAndMoveToPosition", AddToEndStrategy.class);
            this.checkpoint = checkpoint;
            this.comment = comment;
            this.checked = checked;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.showCheckpointAndMoveToPosition(checkpoint, comment, checked);
        }
    }


    @Override
    public void clearStepCount() {
        ClearStepCountCommand command = new ClearStepCountCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.clearStepCount();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, like GetGeoCheckpointResultCommand. AddToEndStrategy keeps each
     * instance, so the queue grows by one entry per call.
     */
    public class ClearStepCountCommand extends ViewCommand<RoundDetailView> {
        ClearStepCountCommand() {
            super("clearStepCount", AddToEndStrategy.class);
        }

        @Override
        public void apply(RoundDetailView view) {
            view.clearStepCount();
        }
    }


    @Override
    public void startRoundBegin() {
        // Recorded in the same queue as every other command here. Its replay position relative to
        // startRound depends only on which of the two was called first.
        StartRoundBeginCommand command = new StartRoundBeginCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.startRoundBegin();
        }

        mViewCommands.afterApply(command);
    }

    public class StartRoundBeginCommand extends ViewCommand<RoundDetailView> {
        StartRoundBeginCommand() {
            super("startRoundBegin", AddToEndStrategy.class);
        }

        @Override
        public void apply(RoundDetailView view) {
            view.startRoundBegin();
        }
    }


    @Override
    public void startPhotoMake(RoundTemplate roundTemplate) {
        StartPhotoMakeCommand command = new StartPhotoMakeCommand(roundTemplate);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.startPhotoMake(roundTemplate);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Replays startPhotoMake with the RoundTemplate captured at call time.
     */
    public class StartPhotoMakeCommand extends ViewCommand<RoundDetailView> {
        public final RoundTemplate roundTemplate;

        StartPhotoMakeCommand(RoundTemplate roundTemplate) {
            super("startPhotoMake", AddToEndStrategy.class);
            this.roundTemplate = roundTemplate;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.startPhotoMake(roundTemplate);
        }
    }


    @Override
    public void showNotOrderCheckpoint(String title) {
        // The title argument is stored in a field named comment and passed back as the title on
        // replay.
        ShowNotOrderCheckpointCommand command = new ShowNotOrderCheckpointCommand(title);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundDetailView view : mViews) {
            view.showNotOrderCheckpoint(title);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowNotOrderCheckpointCommand extends ViewCommand<RoundDetailView> {
        public final String comment;

        ShowNotOrderCheckpointCommand(String comment) {
            super("showNotOrderCheckpoint", AddToEndStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(RoundDetailView view) {
            view.showNotOrderCheckpoint(comment);
        }
    }

}
