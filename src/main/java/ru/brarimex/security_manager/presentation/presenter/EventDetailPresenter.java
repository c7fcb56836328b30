/*
 * Backs the event report screen. As soon as it is built, it requests the event types for the
 * user's object slug, then stores and shows them. sendEvent later turns the chosen type title back
 * into that type's system id and posts a new event. The lookup therefore depends on types saved by
 * this load or by an earlier one. Both requests are registered with BasePresenter and end when the
 * presenter is destroyed.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.Event;
import ru.brarimex.security_manager.presentation.view.EventDetailView;
import ru.brarimex.security_manager.repository.EventRepository;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class EventDetailPresenter extends BasePresenter<EventDetailView> {

    @Inject
    SecurityManagerService mSecurityManagerService;
    @Inject
    EventRepository mEventRepository;

    public EventDetailPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
        // Must follow inject(this), because loadEventTypes uses both injected fields.
        loadEventTypes();
    }

    /**
     * Without an answer from the server the types saved by the last load are shown.
     */
    private void loadEventTypes() {
        unsubscribeOnDestroy(mSecurityManagerService.getEventTypes(UserUtil.getUserObjectSlug())
                .compose(Utils.applySchedulers())
                .subscribe(eventTypes -> {
                    mEventRepository.saveTypes(eventTypes);
                    getViewState().showEventTypes(eventTypes);
                }, e -> {
                    e.printStackTrace();
                    // Any error, not only lost connectivity, falls back to the stored types, and
                    // no error message is shown.
                    getViewState().showEventTypes(mEventRepository.getTypes());
                }));
    }

    /**
     * The type is chosen by its title; images are Base64 photos.
     */
    public void sendEvent(String typeTitle, String comment, String place, String[] images) {
        Event event = new Event();
        // The title is resolved against the repository, so only stored types can be sent. The
        // system id goes out as its decimal string; for example, 7 becomes "7".
        event.setEventType(String.valueOf(mEventRepository.getTypeIdByTitle(typeTitle).getSystemId()));
        event.setComment(comment);
        event.setPlace(place);
        event.setImages(images);

        getViewState().startSave();
        // Unlike the type load, a failure here ends the saving state and reports a connectivity
        // message or a generic send-error message.
        unsubscribeOnDestroy(mSecurityManagerService.addEvent(UserUtil.getUserObjectSlug(), event)
                .compose(Utils.applySchedulers())
                .subscribe(responseBody -> {
                    getViewState().finishSave();
                    getViewState().success();
                }, e -> {
                    e.printStackTrace();
                    getViewState().finishSave();
                    if (e instanceof NoConnectivityException) {
                        getViewState().failedSave("Отсутствует интернет-соединение");
                    } else {
                        getViewState().failedSave("Ошибка отправки события");
                    }
                }));
    }

    public void onErrorCancel() {
        getViewState().hideError();
    }
}
