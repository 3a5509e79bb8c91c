/*
 * Gives each test its own server, started before it and stopped after, so carts, orders and other
 * state made by one test are gone by the next. The shop.server property holds that server's
 * address for the test only. signIn makes a fixed buyer current, and refused checks a back-end
 * refusal by status and message text.
 */
package com.mob.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mob.MobUser;
import com.mob.shop.biz.api.exception.ShopException;
import com.mob.shop.biz.api.exception.ShopHttpException;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import store.StoreServer;

/** Starts the store back-end stand-in for each test and points the SDK at it. */
public abstract class StoreTestBase extends ShopTestBase {
    protected StoreServer server;

    @Before
    public void startStore() throws IOException {
        // Port 0 lets the system pick a free port, which getPort then reports.
        server = new StoreServer(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopStore() {
        server.stop();
        // Cleared so the address of a stopped server doesn't outlive the test.
        System.clearProperty("shop.server");
    }

    static void signIn() {
        MobUser.signIn("buyer-1", "Alice");
    }

    /** The call is refused by the back end with this status, and its text says so. */
    @SuppressWarnings("rawtypes")
    static void refused(int status, String text, Consumer<OperationCallback> call) {
        ShopException e = failed(call);
        // A refusal must be a ShopHttpException, and its code must equal the status, such as 409.
        assertTrue("not a back-end refusal: " + e, e instanceof ShopHttpException);
        assertEquals(status, e.getCode());
        assertTrue(e.getMessage(), e.getMessage().contains(text));
    }

    static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        List<R> res = new ArrayList<R>();
        for (T t : list) {
            res.add(f.apply(t));
        }
        return res;
    }
}
