/*
 * Walks one buyer path in a single test: after MobSDK.init and sign-in it lists products, adds
 * commodity 301 to the cart and prints the cart. Each step starts only from the previous step's
 * onSuccess. The pending counter links these async callbacks to the test thread: every Printed
 * adds one when it is built and removes one when it succeeds or fails. run() keeps idling the main
 * looper until the count is zero.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mob.MobSDK;
import com.mob.MobUser;
import com.mob.shop.OperationCallback;
import com.mob.shop.ShopSDK;
import com.mob.shop.datatype.PriceSort;
import com.mob.shop.datatype.SalesSort;
import com.mob.shop.datatype.TimeSort;
import com.mob.shop.datatype.builder.ProductQuerier;
import com.mob.shop.datatype.entity.CartCommodity;
import com.mob.shop.datatype.entity.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * An app's part: init, sign a buyer in, browse products, put one in the cart and list the cart.
 * Runs under Robolectric, the SDK's Android host here, against the started back-end stand-in:
 * mvn test -Dtest=ShopExample -Dshop.server=http://localhost:8080
 */
@RunWith(RobolectricTestRunner.class)
public class ShopExample {
    /**
     * Number of callbacks still waiting; the loop at the end of run() stops when this reaches zero
     * or after 20 seconds.
     */
    private int pending;

    @Test
    public void run() {
        MobSDK.init(RuntimeEnvironment.getApplication(), "example-appkey", "example-secret");
        MobUser.signIn("buyer-1", "Alice");
        ShopSDK.getProducts(new ProductQuerier(10, 1, null, 0, 0, 0, null, TimeSort.DISABLE, PriceSort.ASC, SalesSort.DISABLE),
                new Printed<List<Product>>() {
                    public void onSuccess(List<Product> products) {
                        for (Product p : products) {
                            System.out.println("product " + p.getProductId() + ": " + p.getProductName() + " from " + p.getMinPrice());
                        }
                        ShopSDK.addIntoShoppingCart(301, 1, new Printed<Long>() {
                            public void onSuccess(Long line) {
                                System.out.println("added cart line " + line);
                                ShopSDK.getShoppingCartItems(new Printed<List<CartCommodity>>() {
                                    public void onSuccess(List<CartCommodity> cart) {
                                        for (CartCommodity c : cart) {
                                            System.out.println("cart: " + c.getCount() + " x " + c.getProductName() + " at " + c.getCurrentCost());
                                        }
                                        pending--;
                                    }
                                });
                                pending--;
                            }
                        });
                        // The next step's Printed is built before this decrement, so the count
                        // runs 1, 2, 1, 2, 1 and reaches zero only after the cart callback.
                        pending--;
                    }
                });
        // Idling runs whatever is queued on the main looper, so posted callbacks can run. The
        // 20-second cap ends the test even if some callback never arrives.
        for (long end = System.currentTimeMillis() + 20000; pending > 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private class Printed<T> extends OperationCallback<T> {
        Printed() {
            pending++;
        }

        /**
         * A failure at any step ends the chain, because later steps start only from onSuccess; the
         * decrement still lets the wait loop finish.
         */
        public void onFailed(Throwable t) {
            System.out.println("failed: " + t);
            pending--;
        }
    }
}
