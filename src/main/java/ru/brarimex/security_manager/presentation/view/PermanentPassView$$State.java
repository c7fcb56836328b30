/*
 * Buffers the permanent-pass screen's view calls in Moxy's view state and forwards them. Each
 * interface method wraps its arguments in a ViewCommand and passes it to
 * mViewCommands.beforeApply, so the strategy updates the replay queue. It then calls the same
 * method on every attached view in mViews, then calls afterApply. Loading, error and hide commands
 * use AddToEndSingleStrategy, so only the latest of each kind stays queued. addPermanentPass uses
 * AddToEndStrategy, so every batch of passes is kept and replayed in order to a view that attaches
 * later.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.PermanentPeoplePass;

public class PermanentPassView$$State extends MvpViewState<PermanentPassView> implements PermanentPassView {

    @Override
    public void startLoading() {
        StartLoadingCommand startLoadingCommand
                = new StartLoadingCommand();
        // This queues the command before checking for views, so a call made while no view is
        // attached waits in the queue and is applied once a view attaches. Moving this below the
        // early return would drop calls made while detached.
        mViewCommands.beforeApply(startLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PermanentPassView view : mViews) {
            view.startLoading();
        }

        // afterApply runs only after a live delivery, letting the strategy adjust the queue once
        // the command has been applied.
        mViewCommands.afterApply(startLoadingCommand);
    }

    /**
     * This is the replayable form of startLoading. Under AddToEndSingleStrategy a newer
     * startLoading replaces the queued one, so start, finish, start leaves the queue as finish
     * then start.
     */
    public class StartLoadingCommand extends ViewCommand<PermanentPassView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.startLoading();
        }
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand finishLoadingCommand
                = new FinishLoadingCommand();
        mViewCommands.beforeApply(finishLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PermanentPassView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(finishLoadingCommand);
    }

    public class FinishLoadingCommand extends ViewCommand<PermanentPassView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.finishLoading();
        }
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand failedLoadingCommand
                = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(failedLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PermanentPassView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(failedLoadingCommand);
    }

    public class FailedLoadingCommand extends ViewCommand<PermanentPassView> {
        /**
         * Kept so the same text reaches a view that attaches after the failure.
         */
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.failedLoading(message);
        }
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand
                = new HideErrorCommand();
        mViewCommands.beforeApply(hideErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PermanentPassView view : mViews) {
            view.hideError();
        }

        mViewCommands.afterApply(hideErrorCommand);
    }

    public class HideErrorCommand extends ViewCommand<PermanentPassView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.hideError();
        }
    }

    @Override
    public void addPermanentPass(List<PermanentPeoplePass> permanentPeoplePasses) {
        AddPermanentPassCommand addPermanentPassCommand
                = new AddPermanentPassCommand(permanentPeoplePasses);
        mViewCommands.beforeApply(addPermanentPassCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PermanentPassView view : mViews) {
            view.addPermanentPass(permanentPeoplePasses);
        }

        mViewCommands.afterApply(addPermanentPassCommand);
    }

    /**
     * Appended on every call and never merged: calls with 10 and then 5 passes give a reattached
     * view two addPermanentPass calls, first 10 and then 5, each received as a separate addition.
     */
    public class AddPermanentPassCommand extends ViewCommand<PermanentPassView> {
        /**
         * Holds the caller's list reference, so later changes to that list show up on replay.
         */
        public final List<PermanentPeoplePass> permanentPeoplePasses;

        AddPermanentPassCommand(List<PermanentPeoplePass> permanentPeoplePasses) {
            super("addPermanentPass", AddToEndStrategy.class);
            this.permanentPeoplePasses = permanentPeoplePasses;
        }

        @Override
        public void apply(PermanentPassView mvpView) {
            mvpView.addPermanentPass(permanentPeoplePasses);
        }
    }
}
