/*
 * Fills the twelve @Inject fields of a LogoutPresenter from javax.inject Providers held by this
 * Dagger MembersInjector. The providers are fixed when the injector is built, through the
 * constructor or create. injectMembers asks each provider for one value per call and writes it
 * straight into the presenter's package-private fields, which works because both classes share a
 * package. The static inject methods do the same write for a single field, using a provider the
 * caller passes in.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.repository.CarCategoryRepository;
import ru.brarimex.security_manager.repository.CarZoneRepository;
import ru.brarimex.security_manager.repository.CheckpointRepository;
import ru.brarimex.security_manager.repository.CheckpointResultRepository;
import ru.brarimex.security_manager.repository.EventRepository;
import ru.brarimex.security_manager.repository.GuardedObjectRepository;
import ru.brarimex.security_manager.repository.RoundRepository;
import ru.brarimex.security_manager.repository.RoundResultRepository;
import ru.brarimex.security_manager.repository.RoundTrekRepository;
import ru.brarimex.security_manager.repository.chat.DialogChatRepository;
import ru.brarimex.security_manager.repository.chat.MessageChatRepository;

/**
 * Holds no state besides the providers, so one instance can inject any number of presenters,
 * asking each provider again on every call.
 */
public final class LogoutPresenter_MembersInjector implements MembersInjector<LogoutPresenter> {
  private final Provider<SecurityManagerService> securityManagerServiceProvider;

  private final Provider<CheckpointRepository> mCheckpointRepositoryProvider;

  private final Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider;

  private final Provider<EventRepository> mEventRepositoryProvider;

  private final Provider<GuardedObjectRepository> mGuardedObjectRepositoryProvider;

  private final Provider<RoundRepository> mRoundRepositoryProvider;

  private final Provider<RoundResultRepository> mRoundResultRepositoryProvider;

  private final Provider<RoundTrekRepository> mRoundTrekRepositoryProvider;

  private final Provider<CarZoneRepository> mCarZoneRepositoryProvider;

  private final Provider<CarCategoryRepository> mCarCategoryRepositoryProvider;

  private final Provider<DialogChatRepository> mDialogChatRepositoryProvider;

  private final Provider<MessageChatRepository> mMessageChatRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   * Every parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile.
   */
  public LogoutPresenter_MembersInjector(
      Provider<SecurityManagerService> securityManagerServiceProvider,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider,
      Provider<EventRepository> mEventRepositoryProvider,
      Provider<GuardedObjectRepository> mGuardedObjectRepositoryProvider,
      Provider<RoundRepository> mRoundRepositoryProvider,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider,
      Provider<RoundTrekRepository> mRoundTrekRepositoryProvider,
      Provider<CarZoneRepository> mCarZoneRepositoryProvider,
      Provider<CarCategoryRepository> mCarCategoryRepositoryProvider,
      Provider<DialogChatRepository> mDialogChatRepositoryProvider,
      Provider<MessageChatRepository> mMessageChatRepositoryProvider) {
    this.securityManagerServiceProvider = securityManagerServiceProvider;
    this.mCheckpointRepositoryProvider = mCheckpointRepositoryProvider;
    this.mCheckpointResultRepositoryProvider = mCheckpointResultRepositoryProvider;
    this.mEventRepositoryProvider = mEventRepositoryProvider;
    this.mGuardedObjectRepositoryProvider = mGuardedObjectRepositoryProvider;
    this.mRoundRepositoryProvider = mRoundRepositoryProvider;
    this.mRoundResultRepositoryProvider = mRoundResultRepositoryProvider;
    this.mRoundTrekRepositoryProvider = mRoundTrekRepositoryProvider;
    this.mCarZoneRepositoryProvider = mCarZoneRepositoryProvider;
    this.mCarCategoryRepositoryProvider = mCarCategoryRepositoryProvider;
    this.mDialogChatRepositoryProvider = mDialogChatRepositoryProvider;
    this.mMessageChatRepositoryProvider = mMessageChatRepositoryProvider;
  }

  /**
   * Only forwards to the constructor, and callers see the result just as the MembersInjector
   * interface.
   */
  public static MembersInjector<LogoutPresenter> create(
      Provider<SecurityManagerService> securityManagerServiceProvider,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider,
      Provider<EventRepository> mEventRepositoryProvider,
      Provider<GuardedObjectRepository> mGuardedObjectRepositoryProvider,
      Provider<RoundRepository> mRoundRepositoryProvider,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider,
      Provider<RoundTrekRepository> mRoundTrekRepositoryProvider,
      Provider<CarZoneRepository> mCarZoneRepositoryProvider,
      Provider<CarCategoryRepository> mCarCategoryRepositoryProvider,
      Provider<DialogChatRepository> mDialogChatRepositoryProvider,
      Provider<MessageChatRepository> mMessageChatRepositoryProvider) {
    return new LogoutPresenter_MembersInjector(
        securityManagerServiceProvider,
        mCheckpointRepositoryProvider,
        mCheckpointResultRepositoryProvider,
        mEventRepositoryProvider,
        mGuardedObjectRepositoryProvider,
        mRoundRepositoryProvider,
        mRoundResultRepositoryProvider,
        mRoundTrekRepositoryProvider,
        mCarZoneRepositoryProvider,
        mCarCategoryRepositoryProvider,
        mDialogChatRepositoryProvider,
        mMessageChatRepositoryProvider);
  }

  @Override
  public void injectMembers(LogoutPresenter instance) {
    // A null presenter is rejected before any provider is queried, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order and none reads another. If a provider throws, every
    // field after it stays unset.
    instance.securityManagerService = securityManagerServiceProvider.get();
    instance.mCheckpointRepository = mCheckpointRepositoryProvider.get();
    instance.mCheckpointResultRepository = mCheckpointResultRepositoryProvider.get();
    instance.mEventRepository = mEventRepositoryProvider.get();
    instance.mGuardedObjectRepository = mGuardedObjectRepositoryProvider.get();
    instance.mRoundRepository = mRoundRepositoryProvider.get();
    instance.mRoundResultRepository = mRoundResultRepositoryProvider.get();
    instance.mRoundTrekRepository = mRoundTrekRepositoryProvider.get();
    instance.mCarZoneRepository = mCarZoneRepositoryProvider.get();
    instance.mCarCategoryRepository = mCarCategoryRepositoryProvider.get();
    instance.mDialogChatRepository = mDialogChatRepositoryProvider.get();
    instance.mMessageChatRepository = mMessageChatRepositoryProvider.get();
  }

  /**
   * Writes only securityManagerService, calling the given provider once and leaving the other
   * fields alone. By Java's assignment rules, a null instance throws a NullPointerException only
   * after the provider has been called, and without the message used by injectMembers.
   */
  public static void injectSecurityManagerService(LogoutPresenter instance,
      Provider<SecurityManagerService> securityManagerServiceProvider) {
    instance.securityManagerService = securityManagerServiceProvider.get();
  }

  /**
   * Sets only mCheckpointRepository from the supplied provider, following the same single-field
   * pattern as injectSecurityManagerService.
   */
  public static void injectMCheckpointRepository(LogoutPresenter instance,
      Provider<CheckpointRepository> mCheckpointRepositoryProvider) {
    instance.mCheckpointRepository = mCheckpointRepositoryProvider.get();
  }

  /**
   * Sets only mCheckpointResultRepository. The provider is called once, even when the instance
   * later proves null.
   */
  public static void injectMCheckpointResultRepository(LogoutPresenter instance,
      Provider<CheckpointResultRepository> mCheckpointResultRepositoryProvider) {
    instance.mCheckpointResultRepository = mCheckpointResultRepositoryProvider.get();
  }

  /**
   * Sets only mEventRepository. This single instance serves both the event clear and the type
   * clear in logout.
   */
  public static void injectMEventRepository(LogoutPresenter instance,
      Provider<EventRepository> mEventRepositoryProvider) {
    instance.mEventRepository = mEventRepositoryProvider.get();
  }

  /**
   * Sets only mGuardedObjectRepository from the supplied provider.
   */
  public static void injectMGuardedObjectRepository(LogoutPresenter instance,
      Provider<GuardedObjectRepository> mGuardedObjectRepositoryProvider) {
    instance.mGuardedObjectRepository = mGuardedObjectRepositoryProvider.get();
  }

  /**
   * Sets only mRoundRepository from the supplied provider.
   */
  public static void injectMRoundRepository(LogoutPresenter instance,
      Provider<RoundRepository> mRoundRepositoryProvider) {
    instance.mRoundRepository = mRoundRepositoryProvider.get();
  }

  /**
   * Sets only mRoundResultRepository from the supplied provider.
   */
  public static void injectMRoundResultRepository(LogoutPresenter instance,
      Provider<RoundResultRepository> mRoundResultRepositoryProvider) {
    instance.mRoundResultRepository = mRoundResultRepositoryProvider.get();
  }

  /**
   * Sets only mRoundTrekRepository from the supplied provider.
   */
  public static void injectMRoundTrekRepository(LogoutPresenter instance,
      Provider<RoundTrekRepository> mRoundTrekRepositoryProvider) {
    instance.mRoundTrekRepository = mRoundTrekRepositoryProvider.get();
  }

  /**
   * Sets only mCarZoneRepository, the store that getUserCarZones clears and refills.
   */
  public static void injectMCarZoneRepository(LogoutPresenter instance,
      Provider<CarZoneRepository> mCarZoneRepositoryProvider) {
    instance.mCarZoneRepository = mCarZoneRepositoryProvider.get();
  }

  /**
   * Sets only mCarCategoryRepository, the store that getCarCategories clears and refills.
   */
  public static void injectMCarCategoryRepository(LogoutPresenter instance,
      Provider<CarCategoryRepository> mCarCategoryRepositoryProvider) {
    instance.mCarCategoryRepository = mCarCategoryRepositoryProvider.get();
  }

  /**
   * Sets only mDialogChatRepository from the supplied provider.
   */
  public static void injectMDialogChatRepository(LogoutPresenter instance,
      Provider<DialogChatRepository> mDialogChatRepositoryProvider) {
    instance.mDialogChatRepository = mDialogChatRepositoryProvider.get();
  }

  /**
   * Sets only mMessageChatRepository, with the same single provider call as the other static
   * methods.
   */
  public static void injectMMessageChatRepository(LogoutPresenter instance,
      Provider<MessageChatRepository> mMessageChatRepositoryProvider) {
    instance.mMessageChatRepository = mMessageChatRepositoryProvider.get();
  }
}
