/*
 * Records and forwards the calls a presenter makes on EventDetailView. Each method builds a
 * command, hands it to the inherited queue, then passes the call on to every attached view, and
 * queued commands are replayed to views that attach later. success uses SkipStrategy and is never
 * stored. The event type list, save and error calls use AddToEndStrategy, so all of them are kept
 * in call order.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.EventType;

public class EventDetailView$$State extends MvpViewState<EventDetailView> implements EventDetailView {
    @Override
    public void success() {
        SuccessCommand command = new SuccessCommand();
        // The queue discards a success command, so if no view is attached at this moment the call
        // has no effect, now or when a view attaches later.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EventDetailView view : mViews) {
            view.success();
        }

        mViewCommands.afterApply(command);
    }

    public class SuccessCommand extends ViewCommand<EventDetailView> {
        SuccessCommand() {
            super("success", SkipStrategy.class);
        }

        /**
         * The queue calls apply on replay; it repeats the same call that the method above makes on
         * live views.
         */
        @Override
        public void apply(EventDetailView view) {
            view.success();
        }
    }

    @Override
    public void showEventTypes(List<EventType> eventTypes) {
        ShowEventTypesCommand command = new ShowEventTypesCommand(eventTypes);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EventDetailView view : mViews) {
            view.showEventTypes(eventTypes);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowEventTypesCommand extends ViewCommand<EventDetailView> {
        public final List<EventType> eventTypes;

        ShowEventTypesCommand(List<EventType> eventTypes) {
            // Every list passed here stays queued, so after two calls a newly attached view
            // receives both lists, not just the last one.
            super("showEventTypes", AddToEndStrategy.class);
            this.eventTypes = eventTypes;
        }

        @Override
        public void apply(EventDetailView view) {
            view.showEventTypes(eventTypes);
        }
    }

    @Override
    public void startSave() {
        StartSaveCommand command = new StartSaveCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EventDetailView view : mViews) {
            view.startSave();
        }

        mViewCommands.afterApply(command);
    }

    public class StartSaveCommand extends ViewCommand<EventDetailView> {
        StartSaveCommand() {
            // startSave, finishSave, failedSave and hideError all append to the queue, so replay
            // takes a view through the same sequence of save and error states it missed, in order.
            super("startSave", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailView view) {
            view.startSave();
        }
    }

    @Override
    public void finishSave() {
        FinishSaveCommand command = new FinishSaveCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EventDetailView view : mViews) {
            view.finishSave();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishSaveCommand extends ViewCommand<EventDetailView> {
        FinishSaveCommand() {
            super("finishSave", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailView view) {
            view.finishSave();
        }
    }

    @Override
    public void failedSave(String message) {
        FailedSaveCommand command = new FailedSaveCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EventDetailView view : mViews) {
            view.failedSave(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedSaveCommand extends ViewCommand<EventDetailView> {
        public final String message;

        FailedSaveCommand(String message) {
            // The message is kept in the command so that replay shows the same text.
            super("failedSave", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EventDetailView view) {
            view.failedSave(message);
        }
    }

    @Override
    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        // hideError is queued like the others, and an earlier failedSave stays queued as well.
        // Both are replayed, so the error is shown and then hidden.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EventDetailView view : mViews) {
            view.hideError();
        }

        mViewCommands.afterApply(command);
    }

    public class HideErrorCommand extends ViewCommand<EventDetailView> {
        HideErrorCommand() {
            super("hideError", AddToEndStrategy.class);
        }

        @Override
        public void apply(EventDetailView view) {
            view.hideError();
        }
    }

}
