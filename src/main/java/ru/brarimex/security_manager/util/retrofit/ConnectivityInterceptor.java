package ru.brarimex.security_manager.util.retrofit;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import ru.brarimex.security_manager.util.NetworkUtil;
import ru.brarimex.security_manager.util.NoConnectivityException;

/**
 * Fails a request with NoConnectivityException while the device is offline.
 */
public class ConnectivityInterceptor implements Interceptor {
    private final Context mContext;

    public ConnectivityInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtil.isOnline(mContext)) {
            throw new NoConnectivityException();
        }
        return chain.proceed(chain.request());
    }
}
