// Replacement written for this project for RetrofitUrlManager (me.jessyan), which no registry here
// serves (README.md). The app switches no base URL at run time, so with() hands the builder
// back as it came. Only the members the app calls.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
