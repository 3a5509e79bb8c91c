/*
 * Wraps one MobCommunicator and adapts its callbacks to this package's listener interfaces.
 * getInstance creates a single shared instance. Each request call passes its arguments to the
 * communicator with a new RequestShopCallBack, which turns results into JSON strings and failures
 * into ShopException or ShopHttpException. ShopCallBack instead reports a typed ApiResponse, hands
 * it to dispatchResult to parse or reject, and calls onFinish on both success and error.
 */
package com.mob.shop.biz.api.net;

import android.text.TextUtils;

import com.mob.MobCommunicator;
import com.mob.shop.biz.ShopLog;
import com.mob.shop.biz.api.config.AppConfig;
import com.mob.shop.biz.api.exception.ShopException;
import com.mob.shop.biz.api.exception.ShopHttpException;
import com.mob.shop.biz.api.model.ApiResponse;
import com.mob.shop.biz.api.model.CallRecord;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.ResHelper;

import java.util.HashMap;

public class HttpManager {

    private static final String TAG = HttpManager.class.getSimpleName();

    /**
     * 双锁单例
     */
    private static volatile HttpManager instance = null;

    /**
     * Uses double-checked locking, so the arguments matter only on the first call; later calls
     * return the existing instance and ignore them.
     */
    public static HttpManager getInstance(int poolSize, String appKey, String appSecret) {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(poolSize, appKey, appSecret);
                }
            }
        }
        return instance;
    }

    MobCommunicator communicator = null;

    private HttpManager() {
        communicator = new MobCommunicator(AppConfig.poolSize, AppConfig.appKey, AppConfig.appSecret);
    }

    /**
     * This is the constructor getInstance uses, and it also creates the parser that
     * RequestShopCallBack relies on.
     */
    private HttpManager(int poolSize, String appKey, String appSecret) {
        jsonParser = new Hashon();
        communicator = new MobCommunicator(poolSize, appKey, appSecret);
    }

    /**
     * Same as the four-argument form with getParams set to false.
     */
    public void request(HashMap<String, Object> args, String urlPath, RequestCallBack callBack) {
        request(args, urlPath, false, callBack);
    }

    public void request(HashMap<String, Object> args, String urlPath, boolean getParams, RequestCallBack callBack) {
        // Each request gets its own RequestShopCallBack, so each call reports to its own caller.
        communicator.request(args, urlPath, getParams, new RequestShopCallBack(callBack));
    }

    /**
     * Set only by the constructor that takes arguments.
     */
    private Hashon jsonParser;

    class RequestShopCallBack extends MobCommunicator.Callback<Object> {

        private RequestCallBack callback = null;

        public RequestShopCallBack(RequestCallBack callback) {
            this.callback = callback;
        }

        @Override
        public void onResultOk(Object res) {
            String result;
            // Strings pass through unchanged; any other result, such as a map, is serialized to
            // JSON first.
            if(res instanceof String){
                result = (String) res;
            }else {
                result = jsonParser.fromObject(res);
            }
            ShopLog.getInstance().d(ShopLog.FORMAT, TAG, "onResultOk",  "res: " + result);
            callback.onComplete(result);
        }

        @Override
        public void onResultError(Throwable t) {
            super.onResultError(t);
            ShopLog.getInstance().d(t, ShopLog.FORMAT, TAG, "onResultError", "e: " + t.getMessage());
            // Parses the NetworkError message as JSON; a missing status becomes -1, and missing
            // res or error becomes an empty string.
            if (t instanceof MobCommunicator.NetworkError) {
                HashMap<String, Object> errMsg = jsonParser.fromJson(t.getMessage());
                int httpStatus = ResHelper.forceCast(errMsg.get("httpStatus"), -1);
                int status = ResHelper.forceCast(errMsg.get("status"), -1);
                String res = ResHelper.forceCast(errMsg.get("res"), "");
                String error = ResHelper.forceCast(errMsg.get("error"), "");
                // 优先返回服务端的错误信息；
                String resp = TextUtils.isEmpty(res) ? error : res;
                // The exception code is taken from the status field; for example, status 500 with
                // an empty res and error "timeout" gives code 500 and a message resolved from
                // "timeout".
                callback.onException(new ShopHttpException(resp, status));
            } else {
                // Any other failure is wrapped with code 0.
                callback.onException(new ShopException(t));
            }
        }
    }

    class ShopCallBack extends MobCommunicator.Callback<ApiResponse> {
        private Object result;
        private CallRecord record;
        private RequestListener listener;
        HttpManager manager;

        ShopCallBack(CallRecord record, RequestListener listener) {
            this.record = record;
            this.listener = listener;
            this.manager = HttpManager.this;
        }

        /**
         * Calls onFinish first, then throws the failure wrapped in a ShopException rather than
         * calling listener.onException.
         */
        @Override
        public void onResultError(Throwable throwable) throws ShopException {
            listener.onFinish(record.getRequestId());
            throw new ShopException(throwable);
        }

        @Override
        public void onResultOk(ApiResponse apiResponse) {
            // result starts as null, so a null first reply skips reporting and goes straight to
            // onFinish.
            if (apiResponse != null) {
                result = apiResponse;
            }

            if (null != result) {
                String jsonStr = new Hashon().fromObject(result);
                // Listeners see onComplete with the raw JSON first, then doResultObj or
                // onException from dispatchResult, then onFinish.
                listener.onComplete(record.getRequestId(), jsonStr);
                manager.dispatchResult(record, apiResponse, listener);
            }

            listener.onFinish(record.getRequestId());
        }
    }

    /**
     * 解析接口返回结果
     */
    private void dispatchResult(CallRecord record, ApiResponse result, RequestListener listener) {
        // Only code 200 counts as success, and its body is parsed into the class ClassResolver
        // derives. Any other code, such as 404, becomes a ShopHttpException carrying that code.
        switch (result.code) {
            case 200: {
                Object obj = result.parseData(record.getModelClass());
                listener.doResultObj(record.getRequestId(), obj);
            }
            break;
            default: {
                listener.onException(record.getRequestId(), new ShopHttpException(result.body, result.code));
            }
            break;
        }
    }
}
