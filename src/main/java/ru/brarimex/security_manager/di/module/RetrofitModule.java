/*
 * Builds the main API's Retrofit stack along the chain Gson, then GsonConverterFactory, then a
 * Retrofit.Builder with an RxJava adapter, then a Retrofit over a static OkHttpClient.Builder. The
 * authorization interceptor adds a bearer token from TokenUtil to every request except login and
 * token refresh. When a response comes back 401, OkHttp calls the authenticator, which fetches a
 * new token through a separate plain Retrofit and stores it via TokenUtil. It then retries the
 * request with that token, or posts false on the default EventBus and gives up. Gson here also
 * maps RoundTrek and Date values.
 */
package ru.brarimex.security_manager.di.module;

import android.util.Log;

import com.bugsee.library.Bugsee;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.brarimex.security_manager.BuildConfig;
import ru.brarimex.security_manager.app.SecurityManagerApi;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.RoundTrek;
import ru.brarimex.security_manager.presentation.model.Token;
import ru.brarimex.security_manager.typeadapter.RoundTrekAdapter;
import ru.brarimex.security_manager.util.TokenUtil;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.retrofit.ConnectivityInterceptor;
import ru.brarimex.security_manager.util.retrofit.UserAgentInterceptor;

/**
 * Хендлит токен, сетевое подключение и добавляет необходимые заголовки к запросам
 */
@dagger.Module
public class RetrofitModule {

	/**
	 * Read once from a JVM system property, with a default. The same value is also used by
	 * isLoginRequest and by the refresh client inside the authenticator.
	 */
	public static final String API_BASE_URL = System.getProperty("security_manager.api_url", "https://api.company.example/");

	/**
	 * The token is read from TokenUtil on every request, so a token stored by the authenticator
	 * applies to later calls without rebuilding the client.
	 */
	private static Interceptor authorization = (chain) -> {
		Request request = chain.request();

		// Login and refresh calls go out without the header, because they are the calls that
		// obtain a token.
		if (isLoginRequest(request)) return chain.proceed(request);

		// insert our Authorization header to request
		return chain.proceed(request.newBuilder()
				.addHeader("Authorization", "Bearer " + TokenUtil.getToken())
				.method(request.method(), request.body()).build()
		);
	};

	private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

	/**
	 * OkHttp invokes this on a 401 response. Returning null hands the 401 back to the caller,
	 * while returning a request retries with it.
	 */
	private static Authenticator authenticator = (route, response) -> {
		if (isLoginRequest(response.request())) {
			Log.d("ContentValues", "Not retrying authentication on login");
			return null; // If we went login and still unauthorized, wrong password
		}
		Request.Builder builder = null;
		// A new Retrofit without the shared client runs the refresh synchronously via execute(),
		// so the refresh goes through neither the authorization interceptor nor this
		// authenticator. It also uses a default Gson rather than the one from provideGson.
		retrofit2.Response<Token> newToken = new Retrofit.Builder()
				.baseUrl(API_BASE_URL)
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(SecurityManagerApi.class)
				.refreshToken(
						UserUtil.getVersionApp(),
						UserUtil.getLocationDevice(),
						UserUtil.getPhoneNumber(),
						TokenUtil.getLongToken())
				.execute();
		// isSuccessful alone would accept any 2xx code; this also requires exactly 200, so a 204
		// takes the failure branch.
		if (newToken.isSuccessful() && newToken.code() == 200) {
			TokenUtil.setToken(newToken.body().getToken());
			builder = response.request().newBuilder();
			// header() replaces the stale Authorization value on the original request instead of
			// adding a second one.
			builder.header("Authorization", "Bearer " + TokenUtil.getToken());
		} else {
			// Posts Boolean false to subscribers on the default bus; the null return then passes
			// the 401 on to the caller.
			EventBus.getDefault().post(false);
			return null;
		}
		return builder.build();
	};

	private static boolean isLoginRequest(Request request) {
		// Compares whole URL strings, so a request with a query string does not count as login or
		// refresh. For example, only API_BASE_URL followed exactly by api/login_check matches the
		// first test.
		return request.url().toString().equals(API_BASE_URL + "api/login_check") || request.url().toString().equals(API_BASE_URL + "api/token/refresh");
	}

	@Provides
	@Singleton
	public Retrofit provideRetrofit(Retrofit.Builder builder) {
		// Checking for the authorization interceptor keeps a repeated call from adding the
		// authenticator and interceptors twice.
		if (!httpClient.interceptors().contains(authorization)) {
			httpClient.authenticator(authenticator);
			httpClient.addInterceptor(authorization);
			// Both interceptors need the application Context from the app component, so that
			// component must exist when the first Retrofit is built.
			httpClient.addInterceptor(new ConnectivityInterceptor(SecurityManagerApp.getAppComponent().getContext()));
			httpClient.addInterceptor(new UserAgentInterceptor(SecurityManagerApp.getAppComponent().getContext()));
			// In debug builds, full request and response bodies are logged; otherwise logging is
			// off.
			httpClient.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(
					BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
			// Connect and read timeouts are 60 seconds each; the write timeout keeps OkHttp's
			// default.
			httpClient.connectTimeout(60L, TimeUnit.SECONDS);
			httpClient.readTimeout(60L, TimeUnit.SECONDS);
			// The builder is passed through Bugsee's network-logging hook, and the client built
			// from the result is set on the Retrofit builder.
			builder.client(Bugsee.addNetworkLoggingToOkHttpBuilder(httpClient).build());
		}
		// Runs on every call, whether or not the client was configured during this call.
		return builder.baseUrl(API_BASE_URL).build();
	}

	@Provides
	@Singleton
	public Retrofit.Builder provideRetrofitBuilder(final Converter.Factory converterFactory) {
		// createAsync makes Retrofit use OkHttp's enqueue, so calls run on OkHttp's dispatcher
		// threads rather than the subscribing thread.
		return new Retrofit.Builder()
				.addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync())
				.addConverterFactory(converterFactory);
	}

	@Provides
	@Singleton
	public Converter.Factory provideConverterFactory(Gson gson) {
		return GsonConverterFactory.create(gson);
	}

	@Provides
	@Singleton
	Gson provideGson() {
		// RoundTrek values go through RoundTrekAdapter. Date values use an adapter taken from a
		// separate Gson with the pattern dd.MM.yyyy HH:mm:ss, meaning day, month, four-digit year
		// and 24-hour time. The nullSafe wrappers map JSON null to Java null, and back, without
		// calling the inner adapter. The later naming strategy replaces the UPPER_CAMEL_CASE
		// policy, and only @Expose fields are read or written.
		return new GsonBuilder()
				.registerTypeAdapter(RoundTrek.class, new RoundTrekAdapter().nullSafe())
				.registerTypeAdapter(Date.class, new GsonBuilder()
						.setDateFormat("dd.MM.yyyy HH:mm:ss")
						.create()
						.getAdapter(Date.class)
						.nullSafe())
				.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
				.setFieldNamingStrategy(new CustomFieldNamingPolicy())
				.excludeFieldsWithoutExposeAnnotation()
				.setPrettyPrinting()
				.setLenient()
				.create();
	}

	/** Drops the two-character field prefix (e.g. "m_") from the underscored name. */
	private static class CustomFieldNamingPolicy implements FieldNamingStrategy {

		@Override
		public String translateName(Field field) {

			// Example: field mUserName becomes m_user_name here and then user_name. A name shorter
			// than two characters would make substring throw.
			String name = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field);
			return name.substring(2, name.length()).toLowerCase();
		}
	}

}
