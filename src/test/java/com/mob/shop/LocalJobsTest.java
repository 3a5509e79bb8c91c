/*
 * Tests two ShopSDK jobs done on the device: choosing properties of a product parsed from fixed
 * JSON, and following the user as they sign in and out. The selectable helper turns the SDK's
 * property parts into a sorted map keyed by property and selectability, so each case is one string
 * comparison. The user test drives MobUser and runs the Robolectric main looper before each check,
 * so that notices posted there have been delivered.
 */
package com.mob.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mob.MobUser;
import com.mob.shop.biz.ShopUser;
import com.mob.shop.biz.api.exception.ShopError;
import com.mob.shop.datatype.entity.Commodity;
import com.mob.shop.datatype.entity.Product;
import com.mob.shop.datatype.entity.ProductProperty;
import com.mob.shop.datatype.entity.ProductPropertyValue;
import com.mob.shop.datatype.entity.SelectableProperty;
import com.mob.shop.datatype.entity.SelectedProperty;
import com.mob.tools.utils.Hashon;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Jobs 4 and 17, which ShopBusiness does without the back end. */
public class LocalJobsTest extends ShopTestBase {
    // red comes in S (1) and M (2), blue only in M (3)
    private static final String PRODUCT = "{\"productId\":7,\"commodityList\":[{\"commodityId\":1,\"currentCost\":100},"
            + "{\"commodityId\":2,\"currentCost\":110},{\"commodityId\":3,\"currentCost\":120}],\"properties\":["
            + "{\"propertyKey\":\"colour\",\"propertyValues\":[{\"propertyValue\":\"red\",\"commodityIds\":[1,2]},"
            + "{\"propertyValue\":\"blue\",\"commodityIds\":[3]}]},"
            + "{\"propertyKey\":\"size\",\"propertyValues\":[{\"propertyValue\":\"S\",\"commodityIds\":[1]},"
            + "{\"propertyValue\":\"M\",\"commodityIds\":[2,3]}]}]}";

    /**
     * Parsed with Hashon into the SDK's Product type, with three commodities and two properties.
     */
    private final Product product = new Hashon().fromJson(PRODUCT, Product.class);

    /** "key selectable|unselectable" to the values, for each property part the SDK answers. */
    private Map<String, List<String>> selectable(SelectedProperty... selected) {
        // One property can come back as a selectable part and an unselectable part. The suffix
        // keeps both as separate keys. The TreeMap sorts the keys, so the expected strings do not
        // depend on the SDK's part order.
        List<? extends ProductProperty> parts = ok(cb -> ShopSDK.getSelectableProperties(product, Arrays.asList(selected), cb));
        Map<String, List<String>> res = new TreeMap<String, List<String>>();
        for (ProductProperty part : parts) {
            List<String> values = new ArrayList<String>();
            for (ProductPropertyValue v : part.getPropertyValues()) {
                values.add(v.getPropertyValue());
            }
            res.put(part.getPropertyKey() + (part instanceof SelectableProperty ? " selectable" : " unselectable"), values);
        }
        return res;
    }

    @Test
    public void selectionNarrowsTheOtherPropertiesAndNamesOneCommodity() {
        // With nothing picked, every value is selectable. Picking S, which only commodity 1 has,
        // leaves red selectable and blue not, while size stays open.
        assertEquals("{colour selectable=[red, blue], size selectable=[S, M]}", selectable().toString());
        assertEquals("{colour selectable=[red], colour unselectable=[blue], size selectable=[S, M]}",
                selectable(new SelectedProperty("size", "S")).toString());
        // Picking blue and M keeps both colours, because M exists in red (2) and blue (3). It
        // closes S, because blue has only M.
        assertEquals("{colour selectable=[red, blue], size selectable=[M], size unselectable=[S]}",
                selectable(new SelectedProperty("colour", "blue"), new SelectedProperty("size", "M")).toString());

        // Red plus M names commodity 2. A colour alone misses a property, and blue with S names no
        // commodity, so each fails with its own code.
        assertEquals(2, ShopTestBase.<Commodity>ok(cb -> ShopSDK.specifyCommodityBySelectedProperties(product,
                Arrays.asList(new SelectedProperty("colour", "red"), new SelectedProperty("size", "M")), cb)).getCommodityId());
        fails(ShopError.C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.specifyCommodityBySelectedProperties(product,
                Arrays.asList(new SelectedProperty("colour", "red")), cb));
        fails(ShopError.C_ILLEGAL_PARAMS, cb -> ShopSDK.specifyCommodityBySelectedProperties(product,
                Arrays.asList(new SelectedProperty("colour", "blue"), new SelectedProperty("size", "S")), cb));
        fails(ShopError.C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.getSelectableProperties(null, null, cb));
    }

    @Test
    public void userIsAnonymousUntilSignedInAndTheWatcherIsToldUntilUnbound() {
        // Before any sign-in the user is anonymous but already has an id.
        ShopUser user = ShopSDK.getUser();
        assertTrue(user.isAnonymous());
        assertNotNull(user.getId());

        final List<String> told = new ArrayList<String>();
        // Each notice records the id and whether the user is anonymous. Signing in yields one
        // notice once the looper runs.
        ShopSDK.bindUserWatcher(u -> told.add(u.getId() + (u.isAnonymous() ? " anonymous" : " signed in")));
        MobUser.signIn("buyer-9", "Nine");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("buyer-9 signed in"), told);
        assertFalse(ShopSDK.getUser().isAnonymous());
        assertEquals("Nine", ShopSDK.getUser().getNickname());

        // Sign-out happens before the unbind, and its notice still arrives, giving 2. After
        // unbinding, a new sign-in and sign-out add nothing, though the user still ends anonymous.
        MobUser.signOut();
        ShopSDK.unbindUserWatcher();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, told.size());

        MobUser.signIn("buyer-9", "Nine");
        MobUser.signOut();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, told.size());
        assertTrue(ShopSDK.getUser().isAnonymous());
    }
}
