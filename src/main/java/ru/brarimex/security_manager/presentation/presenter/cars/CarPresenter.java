/*
 * Drives the car-pass screen. It fetches passes for the user's object, keeps approved ones and
 * those without a workflow state, normalises their dates and plate numbers, narrows them to the
 * user's car zones, and attaches workflow logs before handing them to the view. Other methods load
 * the black list and renters from the server, load car zones and categories from local
 * repositories, and register an arrival, after which an UpdateEvent is posted on the default
 * EventBus. Every network call is scheduled through Utils.applySchedulers and registered with
 * unsubscribeOnDestroy, and results and errors reach the view only through getViewState.
 */
package ru.brarimex.security_manager.presentation.presenter.cars;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.ArrivalRegister;
import ru.brarimex.security_manager.presentation.model.CarCategory;
import ru.brarimex.security_manager.presentation.model.CarZone;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.WorkflowLog;
import ru.brarimex.security_manager.presentation.presenter.BasePresenter;
import ru.brarimex.security_manager.presentation.view.cars.CarView;
import ru.brarimex.security_manager.repository.CarCategoryRepository;
import ru.brarimex.security_manager.repository.CarZoneRepository;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;
import ru.brarimex.security_manager.util.eventbus.UpdateEvent;

public class CarPresenter extends BasePresenter<CarView> {

    /**
     * Repositories and the service are set by the app component call in the constructor.
     */
    @Inject
    CarZoneRepository mCarZoneRepository;
    @Inject
    CarCategoryRepository mCarCategoryRepository;
    @Inject
    SecurityManagerService mSecurityManagerService;

    public CarPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    /**
     * Shows loading and chains into loadCarLogs. On success the loading indicator is cleared only
     * there, after the logs are attached; on error it is cleared here.
     */
    public void loadPass() {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService.getPassCarsV2(UserUtil.getUserObjectID())
                .compose(Utils.applySchedulers())
                .subscribe(listPass -> {
                    List<Pass> passList = new ArrayList<>();
                    for (int i = 0; i < listPass.size(); i++) {
                        // A pass with no workflow state is treated like an approved one, and any
                        // other state drops the pass from the list.
                        if (listPass.get(i).getWorkflowState() == null || listPass.get(i).getWorkflowState().equals(Pass.APPROVAL_STATE_APPROVED)) { // выводим только подтвержденные пропуска

                            // присваиваем текущую дату, если дата не задана
                            if (listPass.get(i).getDateBeginFormatted() == null) {
                                listPass.get(i).setDateBegin(new Date());
                                listPass.get(i).setDateEnd(new Date());
                            }
                            if(listPass.get(i).getNumber()!=null){

                                // Every space character is stripped, so a number entered as "A 123
                                // BC" is kept as "A123BC"; other whitespace such as tabs is left
                                // as is.
                                listPass.get(i).setNumber(listPass.get(i).getNumber().replaceAll(" ",""));
                            }

                            passList.add(listPass.get(i));
                        }
                    }

                    // Zone filtering applies only when the user has at least one car zone; with a
                    // null or empty zone list every kept pass is shown.
                    if (UserUtil.getCarZone() != null && UserUtil.getCarZone().size() > 0) {
                        // отфильтровываем список только тех пропусков в кот. возможна управление
                        List<Pass> filteredPasses = new ArrayList<>();
                        // The labelled continue adds a pass at most once. With pass zones Z1 and
                        // Z2 and user zone Z2, the pass is added on the Z2 match and the search
                        // moves on to the next pass.
                        passLoop:
                        for (Pass pass : passList) {
                            // While filtering, a pass with no zones is dropped, and zone titles
                            // must match exactly, including case.
                            if (pass.getCarZones() != null) {
                                for (CarZone carZone : pass.getCarZones()) {
                                    for (String zone : UserUtil.getCarZone()) {
                                        if (carZone.getTitle().equals(zone)) {
                                            filteredPasses.add(pass);
                                            continue passLoop;
                                        }
                                    }
                                }
                            }
                        }

                        loadCarLogs(filteredPasses);
                    } else {
                        loadCarLogs(passList);
                    }

                }, e -> {
                    e.printStackTrace();
                    getViewState().finishLoading();
                    // Lost connectivity and other failures get distinct messages, and
                    // finishLoading runs first so the indicator does not stay on.
                    if (e instanceof NoConnectivityException) {
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    } else
                        getViewState().failedLoading("Неизвестная ошибка");
                }));
    }

    /**
     * Fetches one pass by id and applies the same state check and normalisation as loadPass, but
     * with no zone filter, no log loading and no loading indicator; a non-approved pass is
     * silently ignored.
     */
    public void singleLoadPass(long id) {
        unsubscribeOnDestroy(mSecurityManagerService.getSingleCarPass(id)
                .compose(Utils.applySchedulers())
                .subscribe(pass -> {
                    if (pass.getWorkflowState() == null || pass.getWorkflowState().equals(Pass.APPROVAL_STATE_APPROVED)) {

                        if (pass.getDateBeginFormatted() == null) {
                            pass.setDateBegin(new Date());
                            pass.setDateEnd(new Date());
                        }
                        if(pass.getNumber()!=null){

                            pass.setNumber(pass.getNumber().replaceAll(" ",""));
                        }

                        getViewState().addSingleCar(pass);
                    }
                }, e -> {
                    e.printStackTrace();
                    getViewState().failedLoading(e.getMessage());
                }));
    }

    /**
     * Fetches all workflow logs for the user's object in one request and gives each pass that has
     * a workflow state the logs whose pass id matches; passes without a state are not given logs
     * here. addCars runs only after this request succeeds, so on failure the view gets an error
     * and no passes.
     */
    public void loadCarLogs(List<Pass> passList) {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService.getCarPassesWorkflowStatusLogs(UserUtil.getUserObjectSlug())
                .compose(Utils.applySchedulers())
                .subscribe(logs -> {
                    for (Pass pass : passList) {
                        if (pass.getWorkflowState() != null) {
                            List<WorkflowLog> workflowLogs = new ArrayList<>();
                            for (WorkflowLog log : logs) {
                                if (pass.getId() == log.getPassId()) {
                                    workflowLogs.add(log);
                                }
                            }
                            pass.setLogs(workflowLogs);
                        }
                    }
                    getViewState().addCars(passList);
                    getViewState().finishLoading();
                }, e -> {
                    e.printStackTrace();
                    getViewState().finishLoading();
                    getViewState().failedLoading(e.getMessage());
                }));
    }

    /**
     * Black-list results go to the view unchanged, and errors are reported without touching the
     * loading indicator.
     */
    public void loadBlackCars() {
        unsubscribeOnDestroy(mSecurityManagerService.getBlackCarsV2(UserUtil.getUserObjectID())
                .compose(Utils.applySchedulers())
                .subscribe(blackCars -> {
                    getViewState().addBlackCars(blackCars);
                }, e -> {
                    getViewState().failedLoading(e.getMessage());
                }));
    }

    /**
     * Zone titles go into a HashSet, so duplicate titles collapse to one and their order is not
     * kept; a null or empty repository result still sends an empty set to the view.
     */
    public void loadCarZones() {
        List<CarZone> list = mCarZoneRepository.getCarZones();
        HashSet<String> carZones = new HashSet<>();
        if (list != null && list.size() > 0) {
            for (CarZone carZone : list) {
                carZones.add(carZone.getTitle());
            }
        }
        getViewState().addCarZones(carZones);
    }

    public void loadCarCategories() {
        // The repository list is passed on as returned, with no null or empty check.
        List<CarCategory> list = mCarCategoryRepository.getCarCategories();
        getViewState().addCarCategories(list);
    }

    public void loadRenters() {
        unsubscribeOnDestroy(mSecurityManagerService.getRenters(UserUtil.getUserObjectSlug())
                .compose(Utils.applySchedulers())
                .subscribe(renters -> {
                    getViewState().addRenters(renters);
                }, e -> {
                    getViewState().failedLoading(e.getMessage());
                }));
    }


    /**
     * Builds the arrival record from the pass, setting optional fields only when the pass has
     * them, so a missing zone, category, renter or image leaves those fields unset in the request.
     */
    public void carArrive(Pass pass, String imageBase64) {
        ArrivalRegister<Integer, Integer> arrivalRegister = new ArrivalRegister<>();
        arrivalRegister.setPassId((int) pass.getId());
        arrivalRegister.setCarModel(pass.getModel());
        arrivalRegister.setCarNumber(pass.getNumber());
        arrivalRegister.setPassTypeId(pass.getPassTypeId());

        // Recognition is only ever set to true here; a false value leaves the field unset.
        if (pass.getArriveRecognition()) {
            arrivalRegister.setArriveRecognition(true);
        }

        if (imageBase64 != null) {
            arrivalRegister.setArriveBase64image(imageBase64);
        }

        if (pass.getSelectCarZone() != null) {
            arrivalRegister.setCarZone(pass.getSelectCarZone().getId());
        }

        if (pass.getCarCategory() != null) {
            arrivalRegister.setCarCategory(pass.getCarCategory().getId());
        }

        if (pass.getRenter() != null) {
            arrivalRegister.setRenterId(pass.getRenter().getId());
        }


        unsubscribeOnDestroy(mSecurityManagerService.carArrivePass(UserUtil.getUserObjectSlug(), arrivalRegister)
                .compose(Utils.applySchedulers())
                .subscribe(response -> {
                    // On success the pass is updated locally with an arrivals count of 1 and
                    // redrawn instead of reloading the list, and UpdateEvent(true) tells other
                    // EventBus subscribers that the data changed.
                    pass.setArrivalsCount(1);
                    getViewState().updateSingleCar(pass);
                    // оповещаем подписчиков об изменении данных

                    EventBus.getDefault().post(new UpdateEvent(true));
                }, e -> {
                    e.printStackTrace();
                    getViewState().failedLoading(e.getMessage());
                }));
    }

    /**
     * Only hides the error on the view; no request is retried.
     */
    public void onErrorCancel() {
        getViewState().hideError();
    }
}
