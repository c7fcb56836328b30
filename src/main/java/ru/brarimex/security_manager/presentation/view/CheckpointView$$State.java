/*
 * Stands in for every attached CheckpointView. Each call is recorded as a command in the inherited
 * command queue and forwarded to the attached views, so a view that attaches later gets the
 * recorded commands replayed. Each interface method has a command class that carries its arguments
 * and repeats the call. The strategy named in that class's constructor decides how the command is
 * kept: loading-state commands keep only their latest copy, while checkpoint lists accumulate.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Checkpoint;

public class CheckpointView$$State extends MvpViewState<CheckpointView> implements CheckpointView {
    @Override
    public void startLoading() {
        StartLoadingCommand command = new StartLoadingCommand();
        // The command is queued before the view check, so a call made while no view is attached is
        // not lost and waits for replay.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CheckpointView view : mViews) {
            view.startLoading();
        }

        // afterApply runs only when at least one view received the call; with none attached, the
        // method has already returned.
        mViewCommands.afterApply(command);
    }

    public class StartLoadingCommand extends ViewCommand<CheckpointView> {
        StartLoadingCommand() {
            // AddToEndSingleStrategy removes any earlier queued command of this kind and appends
            // this one, so replay shows only the latest loading start.
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckpointView view) {
            view.startLoading();
        }
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand command = new FinishLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CheckpointView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishLoadingCommand extends ViewCommand<CheckpointView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckpointView view) {
            view.finishLoading();
        }
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand command = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CheckpointView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedLoadingCommand extends ViewCommand<CheckpointView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CheckpointView view) {
            view.failedLoading(message);
        }
    }

    @Override
    public void addCheckpoints(List<Checkpoint> checkpoints) {
        AddCheckpointsCommand command = new AddCheckpointsCommand(checkpoints);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CheckpointView view : mViews) {
            view.addCheckpoints(checkpoints);
        }

        mViewCommands.afterApply(command);
    }

    public class AddCheckpointsCommand extends ViewCommand<CheckpointView> {
        public final List<Checkpoint> checkpoints;

        AddCheckpointsCommand(List<Checkpoint> checkpoints) {
            // AddToEndStrategy keeps every call, so a view that attaches after three
            // addCheckpoints calls receives all three lists, in order.
            super("addCheckpoints", AddToEndStrategy.class);
            this.checkpoints = checkpoints;
        }

        @Override
        public void apply(CheckpointView view) {
            view.addCheckpoints(checkpoints);
        }
    }

}
