/*
 * Stands between a presenter and its AlcotesterView views. Every view call is wrapped in a
 * command, recorded in the command queue and passed to each attached view. When no view is
 * attached the call is only queued, and Moxy replays the queue to views that attach later. All
 * four commands use AddToEndSingleStrategy, so the queue keeps only the latest command of each
 * kind. For example, startLoading, loadList(a), loadList(b), finishLoading leaves startLoading,
 * loadList(b), finishLoading for replay.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Alcotest;

public class AlcotesterView$$State extends MvpViewState<AlcotesterView> implements AlcotesterView {
    @Override
    public void startLoading() {
        AlcotesterView$$State.StartLoadingCommand startLoadingCommand = new AlcotesterView$$State.StartLoadingCommand();
        // beforeApply lets the strategy place the command in the queue before delivery, so the
        // call is remembered even when no view is attached.
        this.mViewCommands.beforeApply(startLoadingCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (AlcotesterView view : this.mViews) {
                view.startLoading();
            }

            // afterApply runs only when at least one view received the call; with no views the
            // command simply waits in the queue.
            this.mViewCommands.afterApply(startLoadingCommand);
        }

    }

    @Override
    public void finishLoading() {
        AlcotesterView$$State.FinishLoadingCommand finishLoadingCommand = new AlcotesterView$$State.FinishLoadingCommand();
        this.mViewCommands.beforeApply(finishLoadingCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (AlcotesterView view : this.mViews) {
                view.finishLoading();
            }

            this.mViewCommands.afterApply(finishLoadingCommand);
        }

    }

    @Override
    public void loadList(List<Alcotest> alcotests) {
        AlcotesterView$$State.LoadListCommand loadListCommand = new AlcotesterView$$State.LoadListCommand(alcotests);
        this.mViewCommands.beforeApply(loadListCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (AlcotesterView view : this.mViews) {
                view.loadList(alcotests);
            }

            this.mViewCommands.afterApply(loadListCommand);
        }

    }

    @Override
    public void failedLoading(String message) {
        AlcotesterView$$State.FailedLoadingCommand failedLoadingCommand = new AlcotesterView$$State.FailedLoadingCommand(message);
        this.mViewCommands.beforeApply(failedLoadingCommand);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (AlcotesterView view : this.mViews) {
                view.failedLoading(message);
            }

            this.mViewCommands.afterApply(failedLoadingCommand);
        }

    }

    /**
     * Carries the error text so a reattached view gets the same message; a newer failure replaces
     * the stored one.
     */
    public class FailedLoadingCommand extends ViewCommand<AlcotesterView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(AlcotesterView mvpView) {
            mvpView.failedLoading(this.message);
        }
    }

    public class LoadListCommand extends ViewCommand<AlcotesterView> {
        /**
         * Keeps the list reference passed to loadList without copying it here, so replay shows the
         * list as it stands at replay time.
         */
        public final List<Alcotest> alcotests;

        LoadListCommand(List<Alcotest> alcotests) {
            super("loadList", AddToEndSingleStrategy.class);
            this.alcotests = alcotests;
        }

        public void apply(AlcotesterView mvpView) {
            mvpView.loadList(this.alcotests);
        }
    }

    public class FinishLoadingCommand extends ViewCommand<AlcotesterView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        public void apply(AlcotesterView mvpView) {
            mvpView.finishLoading();
        }
    }

    public class StartLoadingCommand extends ViewCommand<AlcotesterView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        public void apply(AlcotesterView mvpView) {
            mvpView.startLoading();
        }
    }
}
