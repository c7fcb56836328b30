/*
 * Holds three lookup tables that are built once when the class loads and never changed afterwards
 * by the code here. The first maps a presenter class to a provider of its view state. The second
 * maps an activity, fragment or dialog class to the list of presenter binders for that view. The
 * third maps a strategy class to one shared strategy instance. Callers read the tables only
 * through the three static getters, and each getter is a single map lookup that yields null for a
 * class that was not registered.
 */
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MoxyReflector {
	/**
	 * Keyed by presenter class. Values are stored as plain Object and cast to ViewStateProvider
	 * only when getViewState reads them, so a value of another type would fail at lookup time and
	 * not here.
	 */
	private static Map<Class<?>, Object> sViewStateProviders;
	/**
	 * Keyed by the concrete view class that holds presenters. Each value is a one-element list
	 * made by Arrays.asList, so the list has a fixed size and add or remove on it throws
	 * UnsupportedOperationException.
	 */
	private static Map<Class<?>, List<Object>> sPresenterBinders;
	/**
	 * Keyed by strategy class, with one instance created here per class. Every getStrategy call
	 * for the same class returns that same object, so the instance is shared by all callers and
	 * should hold no per-view state.
	 */
	private static Map<Class<?>, Object> sStrategies;

	static {
		// The maps are plain HashMaps with no locking. They are filled inside class
		// initialization, and the JVM completes that before any static getter can run, so readers
		// on any thread see the full contents.
		sViewStateProviders = new HashMap<>();
		// Example: getViewState(AlcotesterPresenter.class) finds this provider and returns
		// whatever its getViewState produces.
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.AlcotesterPresenter.class, new ru.brarimex.security_manager.presentation.presenter.AlcotesterPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.ChatDialogsPresenter.class, new ru.brarimex.security_manager.presentation.presenter.ChatDialogsPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.ChatMessagesPresenter.class, new ru.brarimex.security_manager.presentation.presenter.ChatMessagesPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.CheckpointDetailPresenter.class, new ru.brarimex.security_manager.presentation.presenter.CheckpointDetailPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.CheckpointPresenter.class, new ru.brarimex.security_manager.presentation.presenter.CheckpointPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.EventDetailPresenter.class, new ru.brarimex.security_manager.presentation.presenter.EventDetailPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.EventPresenter.class, new ru.brarimex.security_manager.presentation.presenter.EventPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.FaceRecognitionPresenter.class, new ru.brarimex.security_manager.presentation.presenter.FaceRecognitionPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.HealthTestPresenter.class, new ru.brarimex.security_manager.presentation.presenter.HealthTestPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.HistoryPresenter.class, new ru.brarimex.security_manager.presentation.presenter.HistoryPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.LoginPresenter.class, new ru.brarimex.security_manager.presentation.presenter.LoginPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.LogoutPresenter.class, new ru.brarimex.security_manager.presentation.presenter.LogoutPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.ObjectInfoPresenter.class, new ru.brarimex.security_manager.presentation.presenter.ObjectInfoPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.ObjectSelectPresenter.class, new ru.brarimex.security_manager.presentation.presenter.ObjectSelectPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.ParkingPlacePresenter.class, new ru.brarimex.security_manager.presentation.presenter.ParkingPlacePresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.PermanentPassPresenter.class, new ru.brarimex.security_manager.presentation.presenter.PermanentPassPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.RFIDPresenter.class, new ru.brarimex.security_manager.presentation.presenter.RFIDPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.ResultDetailPresenter.class, new ru.brarimex.security_manager.presentation.presenter.ResultDetailPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.RoundDetailPresenter.class, new ru.brarimex.security_manager.presentation.presenter.RoundDetailPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.RoundPresenter.class, new ru.brarimex.security_manager.presentation.presenter.RoundPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.SelfPhotoPresenter.class, new ru.brarimex.security_manager.presentation.presenter.SelfPhotoPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.StorePresenter.class, new ru.brarimex.security_manager.presentation.presenter.StorePresenter$$ViewStateProvider());
		// Presenters in the cars, people and works subpackages are keyed by their full class.
		// Moving a presenter to another package therefore changes which Class object matches.
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.cars.CarPresenter.class, new ru.brarimex.security_manager.presentation.presenter.cars.CarPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.cars.CarRegisterPresenter.class, new ru.brarimex.security_manager.presentation.presenter.cars.CarRegisterPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.cars.CarTypesPresenter.class, new ru.brarimex.security_manager.presentation.presenter.cars.CarTypesPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.people.PeoplePresenter.class, new ru.brarimex.security_manager.presentation.presenter.people.PeoplePresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.people.PeopleVisitorsPresenter.class, new ru.brarimex.security_manager.presentation.presenter.people.PeopleVisitorsPresenter$$ViewStateProvider());
		sViewStateProviders.put(ru.brarimex.security_manager.presentation.presenter.works.WorkPresenter.class, new ru.brarimex.security_manager.presentation.presenter.works.WorkPresenter$$ViewStateProvider());

		// Matching uses Class equality with no walk up the superclass chain. A subclass of
		// LoginActivity, for example, would get null from getPresenterBinders unless it has its
		// own entry.
		sPresenterBinders = new HashMap<>();
		// The explicit Object type argument makes the list a List<Object>, which is the value type
		// this map requires.
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.LoginActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.LoginActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.MainActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.MainActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.sub.AlcotesterActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.sub.AlcotesterActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.sub.CheckpointDetailActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.sub.CheckpointDetailActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.sub.EventDetailActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.sub.EventDetailActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.sub.HealthTestActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.sub.HealthTestActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.sub.ResultAlcotestActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.sub.ResultAlcotestActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.sub.RoundDetailActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.sub.RoundDetailActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.sub.chat.ChatSupportDialogsActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.sub.chat.ChatSupportDialogsActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.activity.sub.chat.ChatSupportMessagesActivity.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.activity.sub.chat.ChatSupportMessagesActivity$$PresentersBinder()
		));
		// Dialogs are registered the same way as activities and fragments, keyed by the dialog's
		// own class.
		sPresenterBinders.put(ru.brarimex.security_manager.ui.dialog.ObjectSelectDialog.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.dialog.ObjectSelectDialog$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.CheckpointFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.CheckpointFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.EventFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.EventFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.FaceRecognitionFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.FaceRecognitionFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.ObjectInfoFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.ObjectInfoFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.ParkingFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.ParkingFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.PassCarFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.PassCarFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.PassCarListFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.PassCarListFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.PassCarListObjectFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.PassCarListObjectFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.PassPeopleAllListFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.PassPeopleAllListFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.PassPeopleListVisitorsViewFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.PassPeopleListVisitorsViewFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.PassWorkListFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.PassWorkListFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.RFIDFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.RFIDFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.ResultFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.ResultFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.RoundFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.RoundFragment$$PresentersBinder()
		));
		sPresenterBinders.put(ru.brarimex.security_manager.ui.fragment.StoreFragment.class, Arrays.<Object>asList(
				new ru.brarimex.security_manager.ui.fragment.StoreFragment$$PresentersBinder()
		));

		// Only these four strategy classes resolve. Any other strategy class passed to getStrategy
		// yields null.
		sStrategies = new HashMap<>();
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy());
	}

	/**
	 * Returns null when the presenter class has no provider, including when presenterClass is
	 * null, because no null key is ever stored. Otherwise it delegates to the provider, so whether
	 * each call returns a new view state depends on that provider.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		if (viewStateProvider == null) {
			return null;
		}

		return viewStateProvider.getViewState();
	}

	/**
	 * Returns the stored list itself rather than a copy, so every caller shares it, and it cannot
	 * grow or shrink. An unregistered class, or null, yields null instead of an empty list.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}

	/**
	 * Returns the shared instance for a registered strategy class, or null for any other class.
	 */
	public static Object getStrategy(Class<?> strategyClass) {
		return sStrategies.get(strategyClass);
	}
}
