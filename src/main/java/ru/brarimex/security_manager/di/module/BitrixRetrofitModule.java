/*
 * Configures Retrofit along the chain Gson, then GsonConverterFactory, then a Retrofit.Builder
 * with an RxJava call adapter, then a Retrofit built over a static OkHttpClient.Builder. That
 * client gets connectivity and user-agent interceptors, body logging in debug builds, 60-second
 * timeouts and Bugsee network logging. Unlike RetrofitModule, it attaches no Authorization header
 * and no token refresh. Gson reads and writes only fields marked @Expose, under names produced by
 * CustomFieldNamingPolicy.
 */
package ru.brarimex.security_manager.di.module;

import com.bugsee.library.Bugsee;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.brarimex.security_manager.BuildConfig;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.util.retrofit.ConnectivityInterceptor;
import ru.brarimex.security_manager.util.retrofit.UserAgentInterceptor;

/**
 * Хендлит сетевое подключение и добавляет необходимые заголовки к запросам
 */

@dagger.Module
public class BitrixRetrofitModule {

	/**
	 * Read once, when the class loads, from a JVM system property, with the default used if the
	 * property is absent. Retrofit requires the base URL to end in "/" so that relative endpoint
	 * paths resolve beneath it.
	 */
	public static final String API_BASE_URL = System.getProperty("security_manager.bitrix_url", "https://portal.company.example/");
	/**
	 * The builder is static, so every provideRetrofit call, on any module instance, adds to this
	 * same builder.
	 */
	private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


	@Provides @Singleton
	public Retrofit provideRetrofit(Retrofit.Builder builder) {
		// Both interceptors take the application Context from the app component, so that component
		// must already exist when this method runs.
		httpClient.addInterceptor(new ConnectivityInterceptor(SecurityManagerApp.getAppComponent().getContext()));
		httpClient.addInterceptor(new UserAgentInterceptor(SecurityManagerApp.getAppComponent().getContext()));
		// This is a network interceptor, so in debuggable builds it logs full bodies of the requests
		// actually sent, including retries.
		httpClient.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(
				BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
		// Connect and read timeouts are each 60 seconds; the write timeout stays at OkHttp's
		// default.
		httpClient.connectTimeout(60L, TimeUnit.SECONDS);
		httpClient.readTimeout(60L, TimeUnit.SECONDS);
		// The builder is passed through Bugsee's network-logging hook, and the client built from
		// the result is set on the Retrofit builder.
		builder.client(Bugsee.addNetworkLoggingToOkHttpBuilder(httpClient).build());

		return builder.baseUrl(API_BASE_URL).build();
	}

	@Provides @Singleton
	public Retrofit.Builder provideRetrofitBuilder(final Converter.Factory converterFactory) {
		return new Retrofit.Builder()
				.addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync())
				.addConverterFactory(converterFactory);
	}

	@Provides @Singleton
	public Converter.Factory provideConverterFactory(Gson gson) {
		return GsonConverterFactory.create(gson);
	}

	@Provides @Singleton
	Gson provideGson() {
		// Gson keeps only the last naming strategy set, so the later CustomFieldNamingPolicy
		// replaces UPPER_CAMEL_CASE. Lenient mode accepts malformed JSON, and pretty printing
		// affects only serialized output.
		return new GsonBuilder()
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

            // Example: field mUserName becomes m_user_name here and user_name after the first two
            // characters are dropped. A name shorter than two characters makes substring throw.
            String name = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field);
            return name.substring(2, name.length()).toLowerCase();
        }
	}

}
