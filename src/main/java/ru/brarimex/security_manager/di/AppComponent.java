/*
 * Declares the main singleton-scoped Dagger graph, assembled from ContextModule and AppModule,
 * that fills the injected fields of the application, the presenters listed here and GPSService.
 * Each inject method takes an instance created elsewhere and sets its injected members from the
 * graph's bindings. A new presenter that needs dependencies therefore must get its own inject
 * method here. The builder must be given the ContextModule and the Application before build, and
 * getContext exposes the Context that ContextModule supplies.
 */
package ru.brarimex.security_manager.di;

import android.app.Application;
import android.content.Context;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.di.module.AppModule;
import ru.brarimex.security_manager.di.module.ContextModule;
import ru.brarimex.security_manager.presentation.presenter.AlcotesterPresenter;
import ru.brarimex.security_manager.presentation.presenter.ChatDialogsPresenter;
import ru.brarimex.security_manager.presentation.presenter.ChatMessagesPresenter;
import ru.brarimex.security_manager.presentation.presenter.CheckpointDetailPresenter;
import ru.brarimex.security_manager.presentation.presenter.CheckpointPresenter;
import ru.brarimex.security_manager.presentation.presenter.EventDetailPresenter;
import ru.brarimex.security_manager.presentation.presenter.EventPresenter;
import ru.brarimex.security_manager.presentation.presenter.FaceRecognitionPresenter;
import ru.brarimex.security_manager.presentation.presenter.HistoryPresenter;
import ru.brarimex.security_manager.presentation.presenter.LoginPresenter;
import ru.brarimex.security_manager.presentation.presenter.LogoutPresenter;
import ru.brarimex.security_manager.presentation.presenter.ObjectInfoPresenter;
import ru.brarimex.security_manager.presentation.presenter.ObjectSelectPresenter;
import ru.brarimex.security_manager.presentation.presenter.ParkingPlacePresenter;
import ru.brarimex.security_manager.presentation.presenter.RFIDPresenter;
import ru.brarimex.security_manager.presentation.presenter.ResultDetailPresenter;
import ru.brarimex.security_manager.presentation.presenter.RoundDetailPresenter;
import ru.brarimex.security_manager.presentation.presenter.RoundPresenter;
import ru.brarimex.security_manager.presentation.presenter.SelfPhotoPresenter;
import ru.brarimex.security_manager.presentation.presenter.StorePresenter;
import ru.brarimex.security_manager.presentation.presenter.UpdateCheckpointResultPresenter;
import ru.brarimex.security_manager.presentation.presenter.cars.CarPresenter;
import ru.brarimex.security_manager.presentation.presenter.cars.CarRegisterPresenter;
import ru.brarimex.security_manager.presentation.presenter.cars.CarTypesPresenter;
import ru.brarimex.security_manager.presentation.presenter.people.PeoplePresenter;
import ru.brarimex.security_manager.presentation.presenter.people.PeopleVisitorsPresenter;
import ru.brarimex.security_manager.presentation.presenter.works.WorkPresenter;
import ru.brarimex.security_manager.ui.service.GPSService;

@Singleton
@Component(modules = {ContextModule.class, AppModule.class})
public interface AppComponent {
    // Returns the Context held by ContextModule. Since that binding is singleton-scoped, every
    // call on one component returns the same instance, and ContextModule's provideContext may not
    // return null.
    Context getContext();

    void inject(SecurityManagerApp app);

    // Dagger resolves injection by the declared parameter type, so a subclass passed here only
    // gets the members declared on LoginPresenter and its supertypes.
    void inject(LoginPresenter presenter);

    void inject(ObjectSelectPresenter presenter);

    void inject(LogoutPresenter presenter);

    void inject(RoundPresenter presenter);

    void inject(StorePresenter presenter);

    void inject(RoundDetailPresenter presenter);

    void inject(CheckpointPresenter presenter);

    void inject(CheckpointDetailPresenter presenter);

    void inject(HistoryPresenter presenter);

    void inject(UpdateCheckpointResultPresenter presenter);

    void inject(EventPresenter presenter);

    void inject(AlcotesterPresenter presenter);

    void inject(EventDetailPresenter presenter);

    void inject(CarPresenter carPresenter);

    void inject(RFIDPresenter rfidPresenter);

    void inject(PeoplePresenter presenter);

    void inject(WorkPresenter presenter);

    void inject(ResultDetailPresenter resultDetailPresenter);

    void inject(ObjectInfoPresenter presenter);

    void inject(ChatDialogsPresenter presenter);

    void inject(ChatMessagesPresenter presenter);

    void inject(FaceRecognitionPresenter presenter);

    // GPSService is the only non-presenter target besides the application, and it is injected from
    // the same singleton bindings as the presenters.
    void inject(GPSService gpsService);

    void inject(CarRegisterPresenter presenter);

    void inject(CarTypesPresenter presenter);

    void inject(PeopleVisitorsPresenter presenter);

    void inject(SelfPhotoPresenter presenter);

    void inject(ParkingPlacePresenter presenter);

    @Component.Builder
    interface Builder {
        /**
         * ContextModule has no no-argument constructor, so Dagger cannot create it, and build
         * fails unless it is supplied here.
         */
        Builder contextModule(ContextModule contextModule);

        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
