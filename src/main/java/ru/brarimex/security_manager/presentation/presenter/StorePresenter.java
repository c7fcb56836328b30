/*
 * Loads the car register list for the current user's object, mirrors it into the StoreRepository
 * and shows it in the StoreView. The request starts from the constructor and can be rerun through
 * loadCarRegisters. Without connectivity, the cached list is shown after the failure message.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import java.util.List;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.CarRegister;
import ru.brarimex.security_manager.presentation.view.StoreView;
import ru.brarimex.security_manager.repository.StoreRepository;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class StorePresenter extends BasePresenter<StoreView> {

    @Inject
    SecurityManagerService mSecurityManagerService;
    @Inject
    StoreRepository mStoreRepository;

    /**
     * Injection must finish before loadCarRegisters, because the request uses the injected service
     * and repository.
     */
    public StorePresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
        loadCarRegisters();
    }

    public void loadCarRegisters() {
        getViewState().startLoading();
        unsubscribeOnDestroy(
                mSecurityManagerService.getCarRegisters(UserUtil.getUserObjectSlug())
                        .compose(Utils.applySchedulers())
                        .subscribe(carRegisters -> {
                            // Сохранение списка в БД
                            mStoreRepository.clear();

                            // The repository was cleared just before, so it ends up holding
                            // exactly the latest server list rather than a merge.
                            mStoreRepository.saveCarRegisters(carRegisters);

                            getViewState().addCarRegisters(carRegisters);
                            // Loading ends only after the list is added, so the view has the data
                            // before the indicator stops.
                            getViewState().finishLoading();
                        }, e -> {
                            e.printStackTrace();
                            // finishLoading runs before the branch, so the indicator stops for
                            // every kind of error.
                            getViewState().finishLoading();
                            if (e instanceof NoConnectivityException) {
                                getViewState().failedLoading("Отсутствует интернет-соединение");

                                List<CarRegister> carRegisters = mStoreRepository.getCarRegisters();
                                // A null or empty cache adds nothing, and the failure message
                                // stays the only feedback.
                                if (carRegisters == null || carRegisters.isEmpty()) return;
                                getViewState().addCarRegisters(carRegisters);
                            } else {
                                getViewState().failedLoading("Ошибка загрузки списка автомобилей");
                            }
                        }));
    }
}
