/*
 * Converts each HTTP response body into an object of the type a subclass supplies for T, using
 * Gson.
 */
package com.lv.lvxun.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class HttpCallBack<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {

        String sourceData = response.body().string();
        Log.e("fansiyu","请求结果==" + sourceData);
        response.headers();

        // This works only when the runtime class directly extends HttpCallBack with a concrete
        // type, e.g. new HttpCallBack<Foo>(){}; otherwise the cast or parse fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];  //获取第一个类型参数的真实类型

        Gson gson = new Gson();
        T t = gson.fromJson(sourceData, type);

        return t;
    }
}
