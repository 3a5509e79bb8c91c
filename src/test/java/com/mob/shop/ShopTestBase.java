/*
 * Runs asynchronous SDK operations under Robolectric and blocks the test until their callback
 * arrives. The SDK is set up and the user signed out before each test. call hands a Result to the
 * operation, then pumps the main looper, because callbacks posted there run only when the test
 * thread idles it. ok, done, failed and fails build on call to demand a success, a ShopException
 * or one ShopError code.
 */
package com.mob.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mob.MobSDK;
import com.mob.MobUser;
import com.mob.shop.biz.api.exception.ShopError;
import com.mob.shop.biz.api.exception.ShopException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** Runs ShopSDK calls as an app does and waits on the main looper for their callback. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    @Before
    public void initSdk() {
        MobSDK.init(RuntimeEnvironment.getApplication(), "test-appkey", "test-secret");
        // The signed-in user outlives a test, so each test starts signed out and signs in itself
        // when it needs a buyer.
        MobUser.signOut();
    }

    /**
     * The callback writes these fields and call's wait loop reads them. done is set last, so once
     * it is seen, the value or error is already in place.
     */
    static class Result<T> extends OperationCallback<T> {
        T value;
        Throwable error;
        boolean done;
        boolean onMainThread;

        public void onSuccess(T t) {
            value = t;
            finish();
        }

        public void onFailed(Throwable t) {
            error = t;
            finish();
        }

        private void finish() {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    static <T> Result<T> call(Consumer<OperationCallback<T>> call) {
        Result<T> result = new Result<T>();
        call.accept(result);
        // Waits at most 15000 ms. Each pass runs what is queued on the main looper, then sleeps 5
        // ms so worker threads can progress; a callback posted after 12 ms runs on about the
        // fourth pass.
        long end = System.currentTimeMillis() + 15000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no callback", result.done);
        assertTrue("callback off the main thread", result.onMainThread);
        return result;
    }

    /**
     * On success this gives the value, which may be null. On failure the test fails, with the
     * error as the cause.
     */
    static <T> T ok(Consumer<OperationCallback<T>> call) {
        Result<T> result = call(call);
        if (result.error != null) {
            throw new AssertionError("failed: " + result.error, result.error);
        }
        return result.value;
    }

    /** Runs a call whose result is not looked at; it must succeed. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void done(Consumer<OperationCallback> call) {
        ok((Consumer) call);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static ShopException failed(Consumer<OperationCallback> call) {
        // A success leaves error null, which fails the instanceof check, so the call must fail
        // with a ShopException.
        Throwable error = call((Consumer) call).error;
        assertTrue("expected a ShopException, got " + error, error instanceof ShopException);
        return (ShopException) error;
    }

    @SuppressWarnings("rawtypes")
    static void fails(ShopError expected, Consumer<OperationCallback> call) {
        // Only the codes are compared; the message may say anything.
        assertEquals(expected.getCode(), failed(call).getCode());
    }
}
