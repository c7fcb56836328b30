/*
 * Relays PeopleVisitorsView calls from a presenter to each attached screen and records them as
 * commands in the Moxy queue. Every method builds a command, registers it through beforeApply,
 * calls the same method on each view in mViews and finishes with afterApply. A newly attached
 * screen can be brought level from that queue. Loading, failure and hide-error calls each keep
 * only their latest command, whereas addVisitorRegisters keeps every list it was given.
 */
package ru.brarimex.security_manager.presentation.view.people;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.VisitorRegister;

public class PeopleVisitorsView$$State extends MvpViewState<PeopleVisitorsView> implements PeopleVisitorsView {

    @Override
    public void startLoading() {
        StartLoadingCommand startLoadingCommand = new StartLoadingCommand();
        // Registering first means the queue reflects this call even when mViews is null or empty;
        // in that case the method returns before afterApply.
        mViewCommands.beforeApply(startLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PeopleVisitorsView peopleVisitorsView : mViews) {
            peopleVisitorsView.startLoading();
        }

        // Reached only after at least one attached view has received the call.
        mViewCommands.afterApply(startLoadingCommand);
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand finishLoadingCommand = new FinishLoadingCommand();
        mViewCommands.beforeApply(finishLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PeopleVisitorsView peopleVisitorsView : mViews) {
            peopleVisitorsView.finishLoading();
        }

        mViewCommands.afterApply(finishLoadingCommand);
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand failedLoadingCommand = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(failedLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PeopleVisitorsView peopleVisitorsView : mViews) {
            peopleVisitorsView.failedLoading(message);
        }

        mViewCommands.afterApply(failedLoadingCommand);
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand = new HideErrorCommand();
        mViewCommands.beforeApply(hideErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PeopleVisitorsView peopleVisitorsView : mViews) {
            peopleVisitorsView.hideError();
        }

        mViewCommands.afterApply(hideErrorCommand);
    }

    @Override
    public void addVisitorRegisters(List<VisitorRegister> visitorRegisters) {
        AddVisitorRegistersCommand addVisitorRegistersCommand = new AddVisitorRegistersCommand(visitorRegisters);
        mViewCommands.beforeApply(addVisitorRegistersCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PeopleVisitorsView peopleVisitorsView : mViews) {
            peopleVisitorsView.addVisitorRegisters(visitorRegisters);
        }

        mViewCommands.afterApply(addVisitorRegistersCommand);
    }

    public class StartLoadingCommand extends ViewCommand<PeopleVisitorsView> {
        StartLoadingCommand() {
            // Start and finish are separate kinds under AddToEndSingleStrategy, so a queue can
            // hold one of each; after start, finish, start the replay order is finish then start,
            // leaving a late view in the loading state.
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleVisitorsView mvpView) {
            mvpView.startLoading();
        }
    }

    public class FinishLoadingCommand extends ViewCommand<PeopleVisitorsView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleVisitorsView mvpView) {
            mvpView.finishLoading();
        }
    }

    public class FailedLoadingCommand extends ViewCommand<PeopleVisitorsView> {
        /**
         * Kept so a view that attaches after the failure is shown the same message.
         */
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PeopleVisitorsView mvpView) {
            mvpView.failedLoading(message);
        }
    }

    public class HideErrorCommand extends ViewCommand<PeopleVisitorsView> {
        HideErrorCommand() {
            // Replacing only an earlier hideError leaves any queued failedLoading in place, so
            // replay order decides whether the error ends up shown or hidden.
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleVisitorsView mvpView) {
            mvpView.hideError();
        }
    }

    public class AddVisitorRegistersCommand extends ViewCommand<PeopleVisitorsView> {
        /**
         * The list reference is stored as given, so changes to it after the call show up in any
         * later replay.
         */
        public final List<VisitorRegister> visitorRegisters;

        AddVisitorRegistersCommand(List<VisitorRegister> visitorRegisters) {
            // AddToEndStrategy appends each call: register lists of 3 and then 4 entries replay to
            // a new view as two addVisitorRegisters calls, in that order.
            super("addVisitorRegisters", AddToEndStrategy.class);
            this.visitorRegisters = visitorRegisters;
        }

        @Override
        public void apply(PeopleVisitorsView mvpView) {
            mvpView.addVisitorRegisters(visitorRegisters);
        }
    }
}
