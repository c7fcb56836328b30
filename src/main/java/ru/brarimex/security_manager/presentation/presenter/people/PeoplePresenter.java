/*
 * Loads people passes for the current user's object and flattens them into one list of visitors,
 * each carrying details copied from its pass, for a PeopleView. Construction injects the service
 * and starts the first load at once. visitorArrive registers an arrival, then reloads the list and
 * posts UpdateEvent(true) on the default EventBus. Failures end loading and show a message, which
 * onErrorCancel hides.
 */
package ru.brarimex.security_manager.presentation.presenter.people;

import com.arellomobile.mvp.InjectViewState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.PeoplePass;
import ru.brarimex.security_manager.presentation.model.Visitor;
import ru.brarimex.security_manager.presentation.model.VisitorRegister;
import ru.brarimex.security_manager.presentation.presenter.BasePresenter;
import ru.brarimex.security_manager.presentation.view.people.PeopleView;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;
import ru.brarimex.security_manager.util.eventbus.UpdateEvent;

@InjectViewState
public class PeoplePresenter extends BasePresenter<PeopleView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    public PeoplePresenter() {
        // Injection must come first because loadPass uses mSecurityManagerService; the first load
        // is issued to the view state during construction.
        SecurityManagerApp.getAppComponent().inject(this);
        loadPass();
    }

    public void loadPass() {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService
                .getPassPeople(UserUtil.getUserObjectSlug())
                .compose(Utils.applySchedulers())
                .subscribe(peoples -> {
                    List<Visitor> visitors = new ArrayList<>();

                    for (int peopleIndex = 0; peopleIndex < peoples.size(); peopleIndex++) {
                        // A pass with no formatted begin date gets its begin and end set to the
                        // current time, so the date branch below builds its period from now. This
                        // runs even for passes without visitors.
                        if (peoples.get(peopleIndex).getDateBeginFormatted() == null) {
                            peoples.get(peopleIndex).setDateBegin(new Date());
                            peoples.get(peopleIndex).setDateEnd(new Date());
                        }

                        List<Visitor> visitorList = peoples.get(peopleIndex).getVisitors();
                        // A pass with a null visitor list contributes nothing to the result.
                        if (visitorList != null) {
                            for (int visitorIndex = 0; visitorIndex < visitorList.size(); visitorIndex++) {

                                // Each visitor takes the organization and type title from its
                                // pass, and the passport, passport register, card id and color
                                // from the pass type.
                                visitorList.get(visitorIndex).setOrganization(peoples.get(peopleIndex).getOrganization());
                                visitorList.get(visitorIndex).setType(peoples.get(peopleIndex).getTypeTitle());
                                visitorList.get(visitorIndex).setPassport(peoples.get(peopleIndex).getType().getPassport());
                                visitorList.get(visitorIndex).setPassportRegister(peoples.get(peopleIndex).getType().getPassportRegister());
                                visitorList.get(visitorIndex).setCardId(peoples.get(peopleIndex).getType().getCardId());
                                visitorList.get(visitorIndex).setColor(peoples.get(peopleIndex).getType().getColor());

                                // Property in and out are copied only when the pass type enables
                                // them; otherwise the visitor's own values stay.
                                if (peoples.get(peopleIndex).getType().getPropertyIn()) {
                                    visitorList.get(visitorIndex).setPropertyIn(peoples.get(peopleIndex).getPropertyIn());
                                }
                                if (peoples.get(peopleIndex).getType().getPropertyOut()) {
                                    visitorList.get(visitorIndex).setPropertyOut(peoples.get(peopleIndex).getPropertyOut());
                                }

                                // Period rule: with both dates set, equal formatted dates give one
                                // value (A and A give "A") and different ones give "A - B";
                                // otherwise the date range text is used, and failing that the
                                // fixed permanent-pass label.
                                if (peoples.get(peopleIndex).getDateBegin() != null && peoples.get(peopleIndex).getDateEnd() != null) {
                                    if (peoples.get(peopleIndex).getDateBeginFormatted().equals(peoples.get(peopleIndex).getDateEndFormatted())) {
                                        visitorList.get(visitorIndex).setPeriod(peoples.get(peopleIndex).getDateBeginFormatted());
                                    } else {
                                        visitorList.get(visitorIndex).setPeriod(peoples.get(peopleIndex).getDateBeginFormatted() + " - " + peoples.get(peopleIndex).getDateEndFormatted());
                                    }
                                } else if (peoples.get(peopleIndex).getDateRange() != null) {
                                    visitorList.get(visitorIndex).setPeriod(peoples.get(peopleIndex).getDateRange());
                                } else {
                                    visitorList.get(visitorIndex).setPeriod("Постоянный пропуск");
                                }

                                visitorList.get(visitorIndex).setResponsible(peoples.get(peopleIndex).getResponsibleFio());
                                // The result keeps pass order, then each visitor's order within
                                // its pass.
                                visitors.add(visitorList.get(visitorIndex));
                            }
                        }
                    }
                    getViewState().addVisitors(visitors);
                    getViewState().finishLoading();
                }, throwable -> {
                    throwable.printStackTrace();
                    getViewState().finishLoading();
                    // Only NoConnectivityException gets the no-connection message; every other
                    // error shows the generic unknown-error text rather than the exception's
                    // message.
                    if(throwable instanceof NoConnectivityException) {
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    }else{
                        getViewState().failedLoading("Неизвестная ошибка");
                    }

                }));
    }

    public void visitorArrive(Visitor visitor) {
        // The register gets the visitor id, fio and passport number; a card id is set only when
        // getCardId is true, and then it holds the visitor's getVisitorId value.
        VisitorRegister visitorRegister = new VisitorRegister<>();
        visitorRegister.setVisitor(visitor.getId());
        visitorRegister.setFio(visitor.getFio());
        visitorRegister.setPassport(visitor.getPassportNumber());
        if (visitor.getCardId()) {
            visitorRegister.setCardId(visitor.getVisitorId());
        }

        unsubscribeOnDestroy(mSecurityManagerService
                .arrivePeople(UserUtil.getUserObjectSlug(), visitorRegister)
                .compose(Utils.applySchedulers())
                .subscribe(responseBody -> {
                    // Success triggers a full reload rather than a local update, and then notifies
                    // other EventBus subscribers with UpdateEvent(true).
                    loadPass();
                    EventBus.getDefault().post(new UpdateEvent(true));
                }, throwable -> {
                    throwable.printStackTrace();
                    // Unlike loadPass, this path shows the raw exception message and does not call
                    // finishLoading.
                    getViewState().failedLoading(throwable.getMessage());
                }));
    }

    public void onErrorCancel() {
        getViewState().hideError();
    }
}
