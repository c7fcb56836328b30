/*
 * Builds and holds the app's object graph: a lazy chain from Gson through Retrofit to the API and
 * a single SecurityManagerService, a Room-style database with one DAO per table, one repository
 * per DAO, and per-screen members injectors for presenters and the GPS service. initialize wires
 * providers in dependency order, but nothing is created until something asks for it; the first
 * request walks the chain and caches each scoped result for the rest of this component's life.
 * Callers must go through the Builder, supplying a ContextModule and the Application, and then
 * call inject on each presenter or service they create. Every injected object draws from the same
 * cached service, database and repositories.
 */
package ru.brarimex.security_manager.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.brarimex.security_manager.AppExecutors;
import ru.brarimex.security_manager.AppExecutors_Factory;
import ru.brarimex.security_manager.app.SecurityManagerApi;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.db.SecurityManagerDB;
import ru.brarimex.security_manager.db.dao.CarCategoryDao;
import ru.brarimex.security_manager.db.dao.CarZoneDao;
import ru.brarimex.security_manager.db.dao.CheckpointDao;
import ru.brarimex.security_manager.db.dao.CheckpointResultDao;
import ru.brarimex.security_manager.db.dao.DialogChatDao;
import ru.brarimex.security_manager.db.dao.EventDao;
import ru.brarimex.security_manager.db.dao.GeoTrackDao;
import ru.brarimex.security_manager.db.dao.GuardedObjectDao;
import ru.brarimex.security_manager.db.dao.MessageChatDao;
import ru.brarimex.security_manager.db.dao.RoundDao;
import ru.brarimex.security_manager.db.dao.RoundResultDao;
import ru.brarimex.security_manager.db.dao.RoundTrekDao;
import ru.brarimex.security_manager.db.dao.StoreDao;
import ru.brarimex.security_manager.di.module.ApiModule;
import ru.brarimex.security_manager.di.module.ApiModule_ProvideApiFactory;
import ru.brarimex.security_manager.di.module.AppModule;
import ru.brarimex.security_manager.di.module.AppModule_ProvideCarCategoryDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideCarZoneDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideCheckpointDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideCheckpointResultDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideDialogChatDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideEventDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideGeoTrackDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideGuardedObjectDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideMessageChatDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideRoundDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideRoundResultDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideRoundTrekDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideServiceFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvideStoreDaoFactory;
import ru.brarimex.security_manager.di.module.AppModule_ProvidesDatabaseFactory;
import ru.brarimex.security_manager.di.module.ContextModule;
import ru.brarimex.security_manager.di.module.ContextModule_ProvideContextFactory;
import ru.brarimex.security_manager.di.module.RetrofitModule;
import ru.brarimex.security_manager.di.module.RetrofitModule_ProvideConverterFactoryFactory;
import ru.brarimex.security_manager.di.module.RetrofitModule_ProvideGsonFactory;
import ru.brarimex.security_manager.di.module.RetrofitModule_ProvideRetrofitBuilderFactory;
import ru.brarimex.security_manager.di.module.RetrofitModule_ProvideRetrofitFactory;
import ru.brarimex.security_manager.presentation.presenter.AlcotesterPresenter;
import ru.brarimex.security_manager.presentation.presenter.AlcotesterPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.ChatDialogsPresenter;
import ru.brarimex.security_manager.presentation.presenter.ChatDialogsPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.ChatMessagesPresenter;
import ru.brarimex.security_manager.presentation.presenter.ChatMessagesPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.CheckpointDetailPresenter;
import ru.brarimex.security_manager.presentation.presenter.CheckpointDetailPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.CheckpointPresenter;
import ru.brarimex.security_manager.presentation.presenter.CheckpointPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.EventDetailPresenter;
import ru.brarimex.security_manager.presentation.presenter.EventDetailPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.EventPresenter;
import ru.brarimex.security_manager.presentation.presenter.EventPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.FaceRecognitionPresenter;
import ru.brarimex.security_manager.presentation.presenter.FaceRecognitionPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.HistoryPresenter;
import ru.brarimex.security_manager.presentation.presenter.HistoryPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.LoginPresenter;
import ru.brarimex.security_manager.presentation.presenter.LoginPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.LogoutPresenter;
import ru.brarimex.security_manager.presentation.presenter.LogoutPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.ObjectInfoPresenter;
import ru.brarimex.security_manager.presentation.presenter.ObjectInfoPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.ObjectSelectPresenter;
import ru.brarimex.security_manager.presentation.presenter.ObjectSelectPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.ParkingPlacePresenter;
import ru.brarimex.security_manager.presentation.presenter.ParkingPlacePresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.RFIDPresenter;
import ru.brarimex.security_manager.presentation.presenter.RFIDPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.ResultDetailPresenter;
import ru.brarimex.security_manager.presentation.presenter.ResultDetailPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.RoundDetailPresenter;
import ru.brarimex.security_manager.presentation.presenter.RoundDetailPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.RoundPresenter;
import ru.brarimex.security_manager.presentation.presenter.RoundPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.SelfPhotoPresenter;
import ru.brarimex.security_manager.presentation.presenter.SelfPhotoPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.StorePresenter;
import ru.brarimex.security_manager.presentation.presenter.StorePresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.UpdateCheckpointResultPresenter;
import ru.brarimex.security_manager.presentation.presenter.UpdateCheckpointResultPresenter_Factory;
import ru.brarimex.security_manager.presentation.presenter.UpdateCheckpointResultPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.cars.CarPresenter;
import ru.brarimex.security_manager.presentation.presenter.cars.CarPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.cars.CarRegisterPresenter;
import ru.brarimex.security_manager.presentation.presenter.cars.CarRegisterPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.cars.CarTypesPresenter;
import ru.brarimex.security_manager.presentation.presenter.cars.CarTypesPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.people.PeoplePresenter;
import ru.brarimex.security_manager.presentation.presenter.people.PeoplePresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.people.PeopleVisitorsPresenter;
import ru.brarimex.security_manager.presentation.presenter.people.PeopleVisitorsPresenter_MembersInjector;
import ru.brarimex.security_manager.presentation.presenter.works.WorkPresenter;
import ru.brarimex.security_manager.presentation.presenter.works.WorkPresenter_MembersInjector;
import ru.brarimex.security_manager.repository.CarCategoryRepository;
import ru.brarimex.security_manager.repository.CarCategoryRepository_Factory;
import ru.brarimex.security_manager.repository.CarCategoryRepository_MembersInjector;
import ru.brarimex.security_manager.repository.CarZoneRepository;
import ru.brarimex.security_manager.repository.CarZoneRepository_Factory;
import ru.brarimex.security_manager.repository.CarZoneRepository_MembersInjector;
import ru.brarimex.security_manager.repository.CheckpointRepository;
import ru.brarimex.security_manager.repository.CheckpointRepository_Factory;
import ru.brarimex.security_manager.repository.CheckpointRepository_MembersInjector;
import ru.brarimex.security_manager.repository.CheckpointResultRepository;
import ru.brarimex.security_manager.repository.CheckpointResultRepository_Factory;
import ru.brarimex.security_manager.repository.CheckpointResultRepository_MembersInjector;
import ru.brarimex.security_manager.repository.EventRepository;
import ru.brarimex.security_manager.repository.EventRepository_Factory;
import ru.brarimex.security_manager.repository.EventRepository_MembersInjector;
import ru.brarimex.security_manager.repository.GeoTrackRepository;
import ru.brarimex.security_manager.repository.GeoTrackRepository_Factory;
import ru.brarimex.security_manager.repository.GeoTrackRepository_MembersInjector;
import ru.brarimex.security_manager.repository.GuardedObjectRepository;
import ru.brarimex.security_manager.repository.GuardedObjectRepository_Factory;
import ru.brarimex.security_manager.repository.GuardedObjectRepository_MembersInjector;
import ru.brarimex.security_manager.repository.RoundRepository;
import ru.brarimex.security_manager.repository.RoundRepository_Factory;
import ru.brarimex.security_manager.repository.RoundRepository_MembersInjector;
import ru.brarimex.security_manager.repository.RoundResultRepository;
import ru.brarimex.security_manager.repository.RoundResultRepository_Factory;
import ru.brarimex.security_manager.repository.RoundResultRepository_MembersInjector;
import ru.brarimex.security_manager.repository.RoundTrekRepository;
import ru.brarimex.security_manager.repository.RoundTrekRepository_Factory;
import ru.brarimex.security_manager.repository.RoundTrekRepository_MembersInjector;
import ru.brarimex.security_manager.repository.StoreRepository;
import ru.brarimex.security_manager.repository.StoreRepository_Factory;
import ru.brarimex.security_manager.repository.StoreRepository_MembersInjector;
import ru.brarimex.security_manager.repository.UserRepository;
import ru.brarimex.security_manager.repository.UserRepository_Factory;
import ru.brarimex.security_manager.repository.chat.DialogChatRepository;
import ru.brarimex.security_manager.repository.chat.DialogChatRepository_Factory;
import ru.brarimex.security_manager.repository.chat.DialogChatRepository_MembersInjector;
import ru.brarimex.security_manager.repository.chat.MessageChatRepository;
import ru.brarimex.security_manager.repository.chat.MessageChatRepository_Factory;
import ru.brarimex.security_manager.repository.chat.MessageChatRepository_MembersInjector;
import ru.brarimex.security_manager.ui.service.GPSService;
import ru.brarimex.security_manager.ui.service.GPSService_MembersInjector;

/**
 * AppComponent implementation whose fields are all set once, in initialize, from inside the
 * private constructor. After that they are only read. Scoped objects live in DoubleCheck providers
 * held by this instance, so two components built from two Builders each get their own database,
 * Retrofit client and repositories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached context from ContextModule. Inside this class it is read only by getContext; the
   * database is built from the Application instead.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Converter.Factory> provideConverterFactoryProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<SecurityManagerApi> provideApiProvider;

  /**
   * The one SecurityManagerService for this component, built from the API provider. It is passed
   * to every repository injector and most presenter injectors, so all of them share this single
   * instance.
   */
  private Provider<SecurityManagerService> provideServiceProvider;

  /**
   * Scoped provider with no module dependency. Among the injectors here, only LoginPresenter
   * receives it.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Repository members injectors are not cached. Each is handed to its repository's factory so
   * that a freshly constructed repository also gets its service field set, in addition to the DAO
   * and executors passed to its constructor.
   */
  private MembersInjector<GuardedObjectRepository> guardedObjectRepositoryMembersInjector;

  /**
   * Wraps the Application passed to the Builder. get() always returns that same object, and the
   * database provider builds from it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Lazily opened database shared by every DAO provider below. It is first opened when any DAO is
   * requested, for example during the first presenter injection that needs a repository.
   */
  private Provider<SecurityManagerDB> providesDatabaseProvider;

  private Provider<GuardedObjectDao> provideGuardedObjectDaoProvider;

  /**
   * One AppExecutors for the whole component. It is passed to every repository factory and also
   * straight to RoundDetailPresenter and GPSService, so all of them run work on the same
   * executors.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Cached repository. Its get() builds the instance from the DAO and executors, runs the members
   * injector on it, and then returns the same object on every later call.
   */
  private Provider<GuardedObjectRepository> guardedObjectRepositoryProvider;

  /**
   * Presenter members injectors are plain, uncached objects. Each inject call below pushes the
   * current provider values into the presenter's fields. Because those providers are scoped, two
   * LoginPresenter instances end up holding the same repository and service objects.
   */
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private MembersInjector<ObjectSelectPresenter> objectSelectPresenterMembersInjector;

  private MembersInjector<CheckpointRepository> checkpointRepositoryMembersInjector;

  private Provider<CheckpointDao> provideCheckpointDaoProvider;

  private Provider<CheckpointRepository> checkpointRepositoryProvider;

  private MembersInjector<CheckpointResultRepository> checkpointResultRepositoryMembersInjector;

  private Provider<CheckpointResultDao> provideCheckpointResultDaoProvider;

  private Provider<CheckpointResultRepository> checkpointResultRepositoryProvider;

  private MembersInjector<EventRepository> eventRepositoryMembersInjector;

  private Provider<EventDao> provideEventDaoProvider;

  private Provider<EventRepository> eventRepositoryProvider;

  private MembersInjector<RoundRepository> roundRepositoryMembersInjector;

  private Provider<RoundDao> provideRoundDaoProvider;

  private Provider<RoundRepository> roundRepositoryProvider;

  private MembersInjector<RoundResultRepository> roundResultRepositoryMembersInjector;

  private Provider<RoundResultDao> provideRoundResultDaoProvider;

  private Provider<RoundResultRepository> roundResultRepositoryProvider;

  private MembersInjector<RoundTrekRepository> roundTrekRepositoryMembersInjector;

  private Provider<RoundTrekDao> provideRoundTrekDaoProvider;

  private Provider<RoundTrekRepository> roundTrekRepositoryProvider;

  private MembersInjector<CarZoneRepository> carZoneRepositoryMembersInjector;

  private Provider<CarZoneDao> provideCarZoneDaoProvider;

  private Provider<CarZoneRepository> carZoneRepositoryProvider;

  private MembersInjector<CarCategoryRepository> carCategoryRepositoryMembersInjector;

  private Provider<CarCategoryDao> provideCarCategoryDaoProvider;

  private Provider<CarCategoryRepository> carCategoryRepositoryProvider;

  private MembersInjector<DialogChatRepository> dialogChatRepositoryMembersInjector;

  private Provider<DialogChatDao> provideDialogChatDaoProvider;

  private Provider<DialogChatRepository> dialogChatRepositoryProvider;

  private MembersInjector<MessageChatRepository> messageChatRepositoryMembersInjector;

  private Provider<MessageChatDao> provideMessageChatDaoProvider;

  private Provider<MessageChatRepository> messageChatRepositoryProvider;

  /**
   * Holds the widest set of dependencies here: the service plus eleven repository providers. The
   * store and geo-track repository providers are not among them.
   */
  private MembersInjector<LogoutPresenter> logoutPresenterMembersInjector;

  private MembersInjector<RoundPresenter> roundPresenterMembersInjector;

  private MembersInjector<StoreRepository> storeRepositoryMembersInjector;

  private Provider<StoreDao> provideStoreDaoProvider;

  private Provider<StoreRepository> storeRepositoryProvider;

  private MembersInjector<StorePresenter> storePresenterMembersInjector;

  private MembersInjector<RoundDetailPresenter> roundDetailPresenterMembersInjector;

  private MembersInjector<CheckpointPresenter> checkpointPresenterMembersInjector;

  private MembersInjector<CheckpointDetailPresenter> checkpointDetailPresenterMembersInjector;

  private MembersInjector<HistoryPresenter> historyPresenterMembersInjector;

  private MembersInjector<UpdateCheckpointResultPresenter>
      updateCheckpointResultPresenterMembersInjector;

  private MembersInjector<EventPresenter> eventPresenterMembersInjector;

  private MembersInjector<AlcotesterPresenter> alcotesterPresenterMembersInjector;

  private MembersInjector<EventDetailPresenter> eventDetailPresenterMembersInjector;

  private MembersInjector<CarPresenter> carPresenterMembersInjector;

  private MembersInjector<RFIDPresenter> rFIDPresenterMembersInjector;

  private MembersInjector<PeoplePresenter> peoplePresenterMembersInjector;

  private MembersInjector<WorkPresenter> workPresenterMembersInjector;

  private MembersInjector<ResultDetailPresenter> resultDetailPresenterMembersInjector;

  private MembersInjector<ObjectInfoPresenter> objectInfoPresenterMembersInjector;

  private MembersInjector<ChatDialogsPresenter> chatDialogsPresenterMembersInjector;

  private MembersInjector<ChatMessagesPresenter> chatMessagesPresenterMembersInjector;

  private MembersInjector<FaceRecognitionPresenter> faceRecognitionPresenterMembersInjector;

  private MembersInjector<GeoTrackRepository> geoTrackRepositoryMembersInjector;

  private Provider<GeoTrackDao> provideGeoTrackDaoProvider;

  private Provider<GeoTrackRepository> geoTrackRepositoryProvider;

  /**
   * Unlike the repositories, this provider is not wrapped in DoubleCheck, so it keeps no instance
   * here. Each get() goes straight to the presenter factory.
   */
  private Provider<UpdateCheckpointResultPresenter> updateCheckpointResultPresenterProvider;

  /**
   * GPSService receives a provider of UpdateCheckpointResultPresenter rather than a ready
   * instance, plus the geo-track repository, the service and the executors.
   */
  private MembersInjector<GPSService> gPSServiceMembersInjector;

  private MembersInjector<CarRegisterPresenter> carRegisterPresenterMembersInjector;

  private MembersInjector<CarTypesPresenter> carTypesPresenterMembersInjector;

  private MembersInjector<PeopleVisitorsPresenter> peopleVisitorsPresenterMembersInjector;

  private MembersInjector<SelfPhotoPresenter> selfPhotoPresenterMembersInjector;

  private MembersInjector<ParkingPlacePresenter> parkingPlacePresenterMembersInjector;

  /**
   * Private so that a component can only be made through Builder.build, which first checks the
   * required inputs and fills in default modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder. Every component built from it gets its own independent
   * set of cached singletons.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider and injector without creating any module product. DoubleCheck and the
   * factories are lazy, so the real objects appear on the first get(). Order matters: each field
   * is passed by its current value, so a provider must be assigned before any later factory that
   * takes it. Moving a line above its dependency would pass null into that factory.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck makes a provider compute its value on the first get() and return that same
    // instance afterwards. This is what turns each module method here into a per-component
    // singleton.
    this.provideContextProvider =
        DoubleCheck.provider(ContextModule_ProvideContextFactory.create(builder.contextModule));

    // Head of the network chain. Gson feeds the converter factory, which feeds the Retrofit
    // builder, which yields Retrofit, which yields the API, which yields the service. The first
    // request for the service builds all six once, in that order.
    this.provideGsonProvider =
        DoubleCheck.provider(RetrofitModule_ProvideGsonFactory.create(builder.retrofitModule));

    // Takes the already assigned Gson provider, which is why that provider has to come first.
    this.provideConverterFactoryProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideConverterFactoryFactory.create(
                builder.retrofitModule, provideGsonProvider));

    // Needs the converter factory provider assigned just above.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRetrofitBuilderFactory.create(
                builder.retrofitModule, provideConverterFactoryProvider));

    // Retrofit is built from the cached builder. Asking for it a second time returns the same
    // client and does not rebuild it.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRetrofitFactory.create(
                builder.retrofitModule, provideRetrofitBuilderProvider));

    // The API comes from ApiModule and the cached Retrofit. Every repository and presenter reaches
    // it only through the service below.
    this.provideApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // AppModule supplies both the service and the DAOs. This line must stay before every members
    // injector that receives provideServiceProvider.
    this.provideServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideServiceFactory.create(builder.appModule, provideApiProvider));

    // Factory takes no arguments, so this repository depends on nothing inside this component.
    this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create());

    // Built from the service provider only. The DAO and executors go in through the factory below
    // instead.
    this.guardedObjectRepositoryMembersInjector =
        GuardedObjectRepository_MembersInjector.create(provideServiceProvider);

    // The Builder has already rejected a null application, so this always wraps a real instance.
    this.applicationProvider = InstanceFactory.create(builder.application);

    // The database is built from the Application, not from the ContextModule context. It is opened
    // once and shared by every DAO provider below.
    this.providesDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvidesDatabaseFactory.create(builder.appModule, applicationProvider));

    // Each DAO provider is cached too, so each DAO is fetched from the database at most once per
    // component.
    this.provideGuardedObjectDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideGuardedObjectDaoFactory.create(
                builder.appModule, providesDatabaseProvider));

    // AppExecutors must be assigned before the first repository factory, which takes it as an
    // argument.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());

    // This repository factory needs three providers assigned earlier: the members injector, the
    // DAO and the executors. Login and object-select injectors need it, so it comes before them.
    this.guardedObjectRepositoryProvider =
        DoubleCheck.provider(
            GuardedObjectRepository_Factory.create(
                guardedObjectRepositoryMembersInjector,
                provideGuardedObjectDaoProvider,
                appExecutorsProvider));

    // Takes three providers: service, user repository and guarded-object repository.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            provideServiceProvider, userRepositoryProvider, guardedObjectRepositoryProvider);

    this.objectSelectPresenterMembersInjector =
        ObjectSelectPresenter_MembersInjector.create(
            provideServiceProvider, guardedObjectRepositoryProvider);

    // The checkpoint block follows the same three-step pattern as the guarded-object one: a
    // members injector for the service, a cached DAO from the shared database, then a cached
    // repository built from both plus the executors.
    this.checkpointRepositoryMembersInjector =
        CheckpointRepository_MembersInjector.create(provideServiceProvider);

    // Same shared database provider as every other DAO.
    this.provideCheckpointDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideCheckpointDaoFactory.create(
                builder.appModule, providesDatabaseProvider));

    // The checkpoint repository is shared by the logout, round, round-detail, checkpoint and
    // checkpoint-detail injectors, so all of them operate on one instance.
    this.checkpointRepositoryProvider =
        DoubleCheck.provider(
            CheckpointRepository_Factory.create(
                checkpointRepositoryMembersInjector, provideCheckpointDaoProvider, appExecutorsProvider));

    this.checkpointResultRepositoryMembersInjector =
        CheckpointResultRepository_MembersInjector.create(provideServiceProvider);

    this.provideCheckpointResultDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideCheckpointResultDaoFactory.create(
                builder.appModule, providesDatabaseProvider));

    this.checkpointResultRepositoryProvider =
        DoubleCheck.provider(
            CheckpointResultRepository_Factory.create(
                checkpointResultRepositoryMembersInjector,
                provideCheckpointResultDaoProvider,
                appExecutorsProvider));

    this.eventRepositoryMembersInjector =
        EventRepository_MembersInjector.create(provideServiceProvider);

    this.provideEventDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideEventDaoFactory.create(builder.appModule, providesDatabaseProvider));

    this.eventRepositoryProvider =
        DoubleCheck.provider(
            EventRepository_Factory.create(
                eventRepositoryMembersInjector, provideEventDaoProvider, appExecutorsProvider));

    this.roundRepositoryMembersInjector =
        RoundRepository_MembersInjector.create(provideServiceProvider);

    this.provideRoundDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideRoundDaoFactory.create(builder.appModule, providesDatabaseProvider));

    this.roundRepositoryProvider =
        DoubleCheck.provider(
            RoundRepository_Factory.create(
                roundRepositoryMembersInjector, provideRoundDaoProvider, appExecutorsProvider));

    this.roundResultRepositoryMembersInjector =
        RoundResultRepository_MembersInjector.create(provideServiceProvider);

    this.provideRoundResultDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideRoundResultDaoFactory.create(
                builder.appModule, providesDatabaseProvider));

    this.roundResultRepositoryProvider =
        DoubleCheck.provider(
            RoundResultRepository_Factory.create(
                roundResultRepositoryMembersInjector,
                provideRoundResultDaoProvider,
                appExecutorsProvider));

    this.roundTrekRepositoryMembersInjector =
        RoundTrekRepository_MembersInjector.create(provideServiceProvider);

    this.provideRoundTrekDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideRoundTrekDaoFactory.create(builder.appModule, providesDatabaseProvider));

    this.roundTrekRepositoryProvider =
        DoubleCheck.provider(
            RoundTrekRepository_Factory.create(
                roundTrekRepositoryMembersInjector, provideRoundTrekDaoProvider, appExecutorsProvider));

    this.carZoneRepositoryMembersInjector =
        CarZoneRepository_MembersInjector.create(provideServiceProvider);

    this.provideCarZoneDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideCarZoneDaoFactory.create(builder.appModule, providesDatabaseProvider));

    this.carZoneRepositoryProvider =
        DoubleCheck.provider(
            CarZoneRepository_Factory.create(
                carZoneRepositoryMembersInjector, provideCarZoneDaoProvider, appExecutorsProvider));

    this.carCategoryRepositoryMembersInjector =
        CarCategoryRepository_MembersInjector.create(provideServiceProvider);

    this.provideCarCategoryDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideCarCategoryDaoFactory.create(
                builder.appModule, providesDatabaseProvider));

    this.carCategoryRepositoryProvider =
        DoubleCheck.provider(
            CarCategoryRepository_Factory.create(
                carCategoryRepositoryMembersInjector,
                provideCarCategoryDaoProvider,
                appExecutorsProvider));

    this.dialogChatRepositoryMembersInjector =
        DialogChatRepository_MembersInjector.create(provideServiceProvider);

    this.provideDialogChatDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideDialogChatDaoFactory.create(
                builder.appModule, providesDatabaseProvider));

    this.dialogChatRepositoryProvider =
        DoubleCheck.provider(
            DialogChatRepository_Factory.create(
                dialogChatRepositoryMembersInjector,
                provideDialogChatDaoProvider,
                appExecutorsProvider));

    this.messageChatRepositoryMembersInjector =
        MessageChatRepository_MembersInjector.create(provideServiceProvider);

    this.provideMessageChatDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideMessageChatDaoFactory.create(
                builder.appModule, providesDatabaseProvider));

    this.messageChatRepositoryProvider =
        DoubleCheck.provider(
            MessageChatRepository_Factory.create(
                messageChatRepositoryMembersInjector,
                provideMessageChatDaoProvider,
                appExecutorsProvider));

    // Every repository provider it takes must already be assigned, which is why this comes after
    // the message-chat block.
    this.logoutPresenterMembersInjector =
        LogoutPresenter_MembersInjector.create(
            provideServiceProvider,
            checkpointRepositoryProvider,
            checkpointResultRepositoryProvider,
            eventRepositoryProvider,
            guardedObjectRepositoryProvider,
            roundRepositoryProvider,
            roundResultRepositoryProvider,
            roundTrekRepositoryProvider,
            carZoneRepositoryProvider,
            carCategoryRepositoryProvider,
            dialogChatRepositoryProvider,
            messageChatRepositoryProvider);

    // Receives the round, round-trek and checkpoint repositories in addition to the service.
    this.roundPresenterMembersInjector =
        RoundPresenter_MembersInjector.create(
            provideServiceProvider,
            roundRepositoryProvider,
            roundTrekRepositoryProvider,
            checkpointRepositoryProvider);

    this.storeRepositoryMembersInjector =
        StoreRepository_MembersInjector.create(provideServiceProvider);

    this.provideStoreDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideStoreDaoFactory.create(builder.appModule, providesDatabaseProvider));

    // The store repository is created after logout and round wiring because only StorePresenter,
    // just below, takes it.
    this.storeRepositoryProvider =
        DoubleCheck.provider(
            StoreRepository_Factory.create(
                storeRepositoryMembersInjector, provideStoreDaoProvider, appExecutorsProvider));

    this.storePresenterMembersInjector =
        StorePresenter_MembersInjector.create(provideServiceProvider, storeRepositoryProvider);

    // Takes both result repositories and the executors directly, as well as the round and
    // checkpoint repositories.
    this.roundDetailPresenterMembersInjector =
        RoundDetailPresenter_MembersInjector.create(
            provideServiceProvider,
            roundRepositoryProvider,
            roundTrekRepositoryProvider,
            checkpointRepositoryProvider,
            roundResultRepositoryProvider,
            checkpointResultRepositoryProvider,
            appExecutorsProvider);

    this.checkpointPresenterMembersInjector =
        CheckpointPresenter_MembersInjector.create(
            provideServiceProvider, checkpointRepositoryProvider);

    this.checkpointDetailPresenterMembersInjector =
        CheckpointDetailPresenter_MembersInjector.create(
            provideServiceProvider, checkpointRepositoryProvider);

    this.historyPresenterMembersInjector =
        HistoryPresenter_MembersInjector.create(
            provideServiceProvider,
            roundResultRepositoryProvider,
            checkpointResultRepositoryProvider);

    this.updateCheckpointResultPresenterMembersInjector =
        UpdateCheckpointResultPresenter_MembersInjector.create(
            provideServiceProvider,
            roundResultRepositoryProvider,
            checkpointResultRepositoryProvider);

    this.eventPresenterMembersInjector =
        EventPresenter_MembersInjector.create(provideServiceProvider, eventRepositoryProvider);

    this.alcotesterPresenterMembersInjector =
        AlcotesterPresenter_MembersInjector.create(provideServiceProvider);

    this.eventDetailPresenterMembersInjector =
        EventDetailPresenter_MembersInjector.create(provideServiceProvider, eventRepositoryProvider);

    this.carPresenterMembersInjector =
        CarPresenter_MembersInjector.create(
            provideServiceProvider, carZoneRepositoryProvider, carCategoryRepositoryProvider);

    this.rFIDPresenterMembersInjector =
        RFIDPresenter_MembersInjector.create(provideServiceProvider);

    this.peoplePresenterMembersInjector =
        PeoplePresenter_MembersInjector.create(provideServiceProvider);

    this.workPresenterMembersInjector =
        WorkPresenter_MembersInjector.create(provideServiceProvider);

    this.resultDetailPresenterMembersInjector =
        ResultDetailPresenter_MembersInjector.create(provideServiceProvider);

    this.objectInfoPresenterMembersInjector =
        ObjectInfoPresenter_MembersInjector.create(provideServiceProvider);

    // Chat presenters receive only their repository, not the service.
    this.chatDialogsPresenterMembersInjector =
        ChatDialogsPresenter_MembersInjector.create(dialogChatRepositoryProvider);

    this.chatMessagesPresenterMembersInjector =
        ChatMessagesPresenter_MembersInjector.create(messageChatRepositoryProvider);

    this.faceRecognitionPresenterMembersInjector =
        FaceRecognitionPresenter_MembersInjector.create(provideServiceProvider);

    // The geo-track block comes late because only GPSService uses it, and that injector is wired
    // after it.
    this.geoTrackRepositoryMembersInjector =
        GeoTrackRepository_MembersInjector.create(provideServiceProvider);

    this.provideGeoTrackDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideGeoTrackDaoFactory.create(builder.appModule, providesDatabaseProvider));

    this.geoTrackRepositoryProvider =
        DoubleCheck.provider(
            GeoTrackRepository_Factory.create(
                geoTrackRepositoryMembersInjector, provideGeoTrackDaoProvider, appExecutorsProvider));

    // Built from the members injector above, so a presenter made through this provider arrives
    // with its service and result repositories already set. No instance is cached; each get()
    // produces a new one.
    this.updateCheckpointResultPresenterProvider =
        UpdateCheckpointResultPresenter_Factory.create(
            updateCheckpointResultPresenterMembersInjector);

    // Must come after both the geo-track repository and the update-checkpoint provider, because it
    // takes them as arguments.
    this.gPSServiceMembersInjector =
        GPSService_MembersInjector.create(
            provideServiceProvider,
            geoTrackRepositoryProvider,
            updateCheckpointResultPresenterProvider,
            appExecutorsProvider);

    // The five presenter injectors that close the method take only the service provider and depend
    // on nothing wired after them.
    this.carRegisterPresenterMembersInjector =
        CarRegisterPresenter_MembersInjector.create(provideServiceProvider);

    this.carTypesPresenterMembersInjector =
        CarTypesPresenter_MembersInjector.create(provideServiceProvider);

    this.peopleVisitorsPresenterMembersInjector =
        PeopleVisitorsPresenter_MembersInjector.create(provideServiceProvider);

    this.selfPhotoPresenterMembersInjector =
        SelfPhotoPresenter_MembersInjector.create(provideServiceProvider);

    this.parkingPlacePresenterMembersInjector =
        ParkingPlacePresenter_MembersInjector.create(provideServiceProvider);
  }

  @Override
  public void inject(SecurityManagerApp app) {
    // Injects nothing into the app object; the application class has no members to fill in this
    // component.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public Context getContext() {
    // The first call builds the context through ContextModule; every later call returns the cached
    // object.
    return provideContextProvider.get();
  }

  /**
   * Callers pass a presenter they constructed themselves. This call fills in its fields, and it
   * must run before the presenter uses the service or repositories.
   */
  @Override
  public void inject(LoginPresenter presenter) {
    loginPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ObjectSelectPresenter presenter) {
    objectSelectPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LogoutPresenter presenter) {
    logoutPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RoundPresenter presenter) {
    roundPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(StorePresenter presenter) {
    storePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RoundDetailPresenter presenter) {
    roundDetailPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CheckpointPresenter presenter) {
    checkpointPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CheckpointDetailPresenter presenter) {
    checkpointDetailPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(HistoryPresenter presenter) {
    historyPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Fills fields on an instance the caller made. The separate provider is used for GPSService.
   */
  @Override
  public void inject(UpdateCheckpointResultPresenter presenter) {
    updateCheckpointResultPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(EventPresenter presenter) {
    eventPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AlcotesterPresenter presenter) {
    alcotesterPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(EventDetailPresenter presenter) {
    eventDetailPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CarPresenter carPresenter) {
    carPresenterMembersInjector.injectMembers(carPresenter);
  }

  @Override
  public void inject(RFIDPresenter rfidPresenter) {
    rFIDPresenterMembersInjector.injectMembers(rfidPresenter);
  }

  @Override
  public void inject(PeoplePresenter presenter) {
    peoplePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(WorkPresenter presenter) {
    workPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ResultDetailPresenter resultDetailPresenter) {
    resultDetailPresenterMembersInjector.injectMembers(resultDetailPresenter);
  }

  @Override
  public void inject(ObjectInfoPresenter presenter) {
    objectInfoPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ChatDialogsPresenter presenter) {
    chatDialogsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ChatMessagesPresenter presenter) {
    chatMessagesPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FaceRecognitionPresenter presenter) {
    faceRecognitionPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Sets the GPSService fields, including the presenter provider. The service can then get a
   * presenter through that provider when it needs one.
   */
  @Override
  public void inject(GPSService gpsService) {
    gPSServiceMembersInjector.injectMembers(gpsService);
  }

  @Override
  public void inject(CarRegisterPresenter presenter) {
    carRegisterPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CarTypesPresenter presenter) {
    carTypesPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PeopleVisitorsPresenter presenter) {
    peopleVisitorsPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SelfPhotoPresenter presenter) {
    selfPhotoPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ParkingPlacePresenter presenter) {
    parkingPlacePresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Collects the component's inputs. Only the context module and the application have setters. The
   * other three modules are always created by build with their no-argument constructors.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Required. build throws if it is still null.
     */
    private ContextModule contextModule;

    private ApiModule apiModule;

    private Application application;

    private AppModule appModule;

    private RetrofitModule retrofitModule;

    @Override
    public AppComponent build() {
      // Checked before application, so if neither was set the error names ContextModule.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      // Defaults for optional modules, made fresh for each build call.
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Required because the database provider reads it.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Hands this Builder to the private constructor, which reads every module field through
      // initialize.
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder contextModule(ContextModule contextModule) {
      // Preconditions.checkNotNull rejects null right here, so a bad argument fails at the setter
      // instead of later in build. Returns this so setter calls can be chained.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    @Override
    public Builder application(Application application) {
      // Same null check as contextModule. The stored Application later becomes the only input to
      // the database provider.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
