/*
 * Queues calls to CheckpointDetailView and forwards them, so a view that is recreated or attaches
 * late sees the same save progress. Every method except success uses AddToEndStrategy, because the
 * interface sets no default. Each such call is kept and replayed in call order, so later calls
 * undo earlier ones on replay: showFormError followed by hideFormError leaves the form error
 * hidden after a reattach. success uses SkipStrategy, so it reaches only the views attached at
 * that moment and is never replayed.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class CheckpointDetailView$$State extends MvpViewState<CheckpointDetailView> implements CheckpointDetailView {
    @Override
    public void startSave() {
        CheckpointDetailView$$State.StartSaveCommand startSaveCommand = new CheckpointDetailView$$State.StartSaveCommand();
        // The strategy records the command first, so a startSave issued with no view attached
        // still shows saving once a view appears.
        this.mViewCommands.beforeApply(startSaveCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckpointDetailView view : this.mViews) {
                view.startSave();
            }

            // Runs only after at least one attached view has handled the call.
            this.mViewCommands.afterApply(startSaveCommand);
        }

    }

    @Override
    public void finishSave() {
        CheckpointDetailView$$State.FinishSaveCommand finishSaveCommand = new CheckpointDetailView$$State.FinishSaveCommand();
        this.mViewCommands.beforeApply(finishSaveCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckpointDetailView view : this.mViews) {
                view.finishSave();
            }

            this.mViewCommands.afterApply(finishSaveCommand);
        }

    }

    @Override
    public void failedSave(String message) {
        CheckpointDetailView$$State.FailedSaveCommand failedSaveCommand = new CheckpointDetailView$$State.FailedSaveCommand(message);
        // Each failure is appended rather than replaced, so a reattached view replays every failed
        // save message, interleaved with the other save calls in their original order.
        this.mViewCommands.beforeApply(failedSaveCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckpointDetailView view : this.mViews) {
                view.failedSave(message);
            }

            this.mViewCommands.afterApply(failedSaveCommand);
        }

    }

    @Override
    public void hideError() {
        CheckpointDetailView$$State.HideErrorCommand hideErrorCommand = new CheckpointDetailView$$State.HideErrorCommand();
        this.mViewCommands.beforeApply(hideErrorCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckpointDetailView view : this.mViews) {
                view.hideError();
            }

            this.mViewCommands.afterApply(hideErrorCommand);
        }

    }

    @Override
    public void hideFormError() {
        CheckpointDetailView$$State.HideFormErrorCommand hideFormErrorCommand = new CheckpointDetailView$$State.HideFormErrorCommand();
        this.mViewCommands.beforeApply(hideFormErrorCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckpointDetailView view : this.mViews) {
                view.hideFormError();
            }

            this.mViewCommands.afterApply(hideFormErrorCommand);
        }

    }

    @Override
    public void showFormError() {
        CheckpointDetailView$$State.ShowFormErrorCommand showFormErrorCommand = new CheckpointDetailView$$State.ShowFormErrorCommand();
        this.mViewCommands.beforeApply(showFormErrorCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckpointDetailView view : this.mViews) {
                view.showFormError();
            }

            this.mViewCommands.afterApply(showFormErrorCommand);
        }

    }

    @Override
    public void success() {
        CheckpointDetailView$$State.SuccessCommand successCommand = new CheckpointDetailView$$State.SuccessCommand();
        // Under SkipStrategy the command is not stored, so if no view is attached at this moment
        // the success call is lost.
        this.mViewCommands.beforeApply(successCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (CheckpointDetailView view : this.mViews) {
                view.success();
            }

            this.mViewCommands.afterApply(successCommand);
        }

    }

    public class SuccessCommand extends ViewCommand<CheckpointDetailView> {
        SuccessCommand() {
            // SkipStrategy keeps success out of the replay queue, so a recreated view never
            // handles a past success again.
            super("success", SkipStrategy.class);
        }

        public void apply(CheckpointDetailView mvpView) {
            mvpView.success();
        }
    }

    public class ShowFormErrorCommand extends ViewCommand<CheckpointDetailView> {
        ShowFormErrorCommand() {
            // Each show is kept. Replay runs it together with any later hideFormError in the same
            // order, so the view ends in the state set by the last call.
            super("showFormError", AddToEndStrategy.class);
        }

        public void apply(CheckpointDetailView mvpView) {
            mvpView.showFormError();
        }
    }

    public class HideFormErrorCommand extends ViewCommand<CheckpointDetailView> {
        HideFormErrorCommand() {
            super("hideFormError", AddToEndStrategy.class);
        }

        public void apply(CheckpointDetailView mvpView) {
            mvpView.hideFormError();
        }
    }

    public class HideErrorCommand extends ViewCommand<CheckpointDetailView> {
        HideErrorCommand() {
            super("hideError", AddToEndStrategy.class);
        }

        public void apply(CheckpointDetailView mvpView) {
            mvpView.hideError();
        }
    }

    public class FailedSaveCommand extends ViewCommand<CheckpointDetailView> {
        public final String message;

        FailedSaveCommand(String message) {
            super("failedSave", AddToEndStrategy.class);
            // The message is fixed at call time and delivered unchanged on every replay.
            this.message = message;
        }

        public void apply(CheckpointDetailView mvpView) {
            mvpView.failedSave(this.message);
        }
    }

    public class FinishSaveCommand extends ViewCommand<CheckpointDetailView> {
        FinishSaveCommand() {
            super("finishSave", AddToEndStrategy.class);
        }

        public void apply(CheckpointDetailView mvpView) {
            mvpView.finishSave();
        }
    }

    public class StartSaveCommand extends ViewCommand<CheckpointDetailView> {
        StartSaveCommand() {
            // StartSaveCommand and FinishSaveCommand are separate entries that both stay queued.
            // Replaying start and then finish leaves the view as it was after saving ended.
            super("startSave", AddToEndStrategy.class);
        }

        public void apply(CheckpointDetailView mvpView) {
            mvpView.startSave();
        }
    }
}
