/*
 * Runs ShopSDK's buying flow against the seeded back end: cart, areas and addresses, pre-order
 * pricing, order creation, payment and order status changes. Most tests sign in, price items
 * through the preOrder helper and pass the PreOrder into OrderInfoBuilder. That way the totals,
 * freight and coupon checked on the pre-order carry into the created order. PayChannel.setPaid
 * decides whether a channel payment succeeds, and channelUnpaid resets it after every test.
 */
package com.mob.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mob.shop.datatype.CommodityStatus;
import com.mob.shop.datatype.OrderOperator;
import com.mob.shop.datatype.OrderStatus;
import com.mob.shop.datatype.PayResult;
import com.mob.shop.datatype.PayWay;
import com.mob.shop.datatype.PreOrderStatus;
import com.mob.shop.datatype.Unavailability;
import com.mob.shop.datatype.builder.OrderInfoBuilder;
import com.mob.shop.datatype.builder.OrderListQuerier;
import com.mob.shop.datatype.builder.OrderPayBuilder;
import com.mob.shop.datatype.builder.PreOrderInfoBuilder;
import com.mob.shop.datatype.builder.ShippingAddrBuilder;
import com.mob.shop.datatype.entity.BaseBuyingItem;
import com.mob.shop.datatype.entity.CartCommodity;
import com.mob.shop.datatype.entity.CartCommodityItem;
import com.mob.shop.datatype.entity.Order;
import com.mob.shop.datatype.entity.OrderCoupon;
import com.mob.shop.datatype.entity.OrderDetail;
import com.mob.shop.datatype.entity.OrderStatistic;
import com.mob.shop.datatype.entity.PreOrder;
import com.mob.shop.datatype.entity.Product;
import com.mob.shop.datatype.entity.Province;
import com.mob.shop.datatype.entity.ShippingAddr;
import com.mob.shop.util.ShopPrefs;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import paychannel.PayChannel;

/** Jobs 6 to 11 against the store back-end stand-in. */
public class BuyingJobsTest extends StoreTestBase {
    @After
    public void channelUnpaid() {
        PayChannel.setPaid(false);
    }

    /**
     * Builds the line-and-count pair that modifyShoppingCartItemAmount takes. The id is the cart
     * line id returned by addIntoShoppingCart, not the commodity id.
     */
    private static CartCommodityItem item(long cartCommodityId, int count) {
        CartCommodityItem item = new CartCommodityItem();
        item.setCartCommodityId(cartCommodityId);
        item.setCount(count);
        return item;
    }

    @Test
    public void cartKeepsLinesForTheAnonymousUser() {
        // No sign-in has happened yet, so this is the anonymous user's cart. Adding commodity 101
        // twice returns the same line id and merges the counts, 2 + 1 = 3, instead of adding a
        // second line.
        long line = ok(cb -> ShopSDK.addIntoShoppingCart(101, 2, cb));
        assertEquals(line, (long) ShopTestBase.<Long>ok(cb -> ShopSDK.addIntoShoppingCart(101, 1, cb)));
        List<CartCommodity> cart = ok(cb -> ShopSDK.getShoppingCartItems(cb));
        assertEquals(1, cart.size());
        assertEquals(3, cart.get(0).getCount());
        assertEquals("red S", cart.get(0).getPropertyDescribe());
        assertEquals(CommodityStatus.NORMAL, cart.get(0).getStatus());

        // The new amount replaces the count, giving 7 rather than 3 + 7. A count of 11 is over the
        // stock of 10 and is refused with 409.
        done(cb -> ShopSDK.modifyShoppingCartItemAmount(Arrays.asList(item(line, 7)), cb));
        assertEquals(7, ShopTestBase.<List<CartCommodity>>ok(cb -> ShopSDK.getShoppingCartItems(cb)).get(0).getCount());
        refused(409, "only 10", cb -> ShopSDK.modifyShoppingCartItemAmount(Arrays.asList(item(line, 11)), cb));
        refused(404, "no commodity 999", cb -> ShopSDK.addIntoShoppingCart(999, 1, cb));

        // After the delete the cart is empty. After signing in, the buyer's own cart is checked
        // and is empty as well.
        done(cb -> ShopSDK.deleteFromShoppingCart(Arrays.asList(line), cb));
        assertTrue(ShopTestBase.<List<CartCommodity>>ok(cb -> ShopSDK.getShoppingCartItems(cb)).isEmpty());
        signIn();
        assertTrue(ShopTestBase.<List<CartCommodity>>ok(cb -> ShopSDK.getShoppingCartItems(cb)).isEmpty());
    }

    @Test
    public void addressesKeepOneDefaultAndAreasAreCachedByVersion() {
        signIn();
        // The first area fetch stores version 2 in ShopPrefs. The repeat fetch, made with that
        // version stored, still returns both provinces.
        List<Province> areas = ok(cb -> ShopSDK.getArea(cb));
        assertEquals("Harbour City", areas.get(0).getChildren().get(0).getName());
        assertEquals(2, ShopPrefs.getAreaVersion());
        List<Province> again = ok(cb -> ShopSDK.getArea(cb));
        assertEquals(2, again.size());

        // Bob's new address is flagged default, so the older address loses the flag and the list
        // reads false then true.
        ShippingAddr added = ok(cb -> ShopSDK.createShippingAddr(new ShippingAddrBuilder("Bob", "555-0199", true, "2 Lake Way", 12, 1201, 120101), cb));
        assertEquals("Lakeside", added.getDistrict().getName());
        List<ShippingAddr> addrs = ok(cb -> ShopSDK.getShippingAddrs(cb));
        assertEquals(Arrays.asList(false, true), map(addrs, ShippingAddr::isDefaultAddr));

        // Modifying keeps the address id and returns the changed street.
        ShippingAddr moved = ok(cb -> ShopSDK.modifyShippingAddr(added.getShippingAddrId(),
                new ShippingAddrBuilder("Bob", "555-0199", false, "3 Lake Way", 12, 1201, 120101), cb));
        assertEquals("3 Lake Way", moved.getStreet());
        // District 120101 was accepted under province 12 and city 1101's neighbour 1201. Paired
        // with province 11 and city 1101, it is refused with 400.
        refused(400, "unknown area 120101", cb -> ShopSDK.createShippingAddr(new ShippingAddrBuilder("Bob", "1", false, "x", 11, 1101, 120101), cb));
        // After the delete only the earlier address remains, and a second delete of the same id
        // gets 404.
        done(cb -> ShopSDK.deleteShippingAddr(added.getShippingAddrId(), cb));
        assertEquals(1, ShopTestBase.<List<ShippingAddr>>ok(cb -> ShopSDK.getShippingAddrs(cb)).size());
        refused(404, "no shipping address", cb -> ShopSDK.deleteShippingAddr(added.getShippingAddrId(), cb));
    }

    /**
     * Pre-orders a single commodity line without a coupon choice. The count is passed both to the
     * builder and in the item.
     */
    private PreOrder preOrder(long commodityId, int count) {
        List<BaseBuyingItem> items = Arrays.asList(new BaseBuyingItem(commodityId, count));
        return ok(cb -> ShopSDK.preOrder(new PreOrderInfoBuilder(0, 0, count, null, true, items), cb));
    }

    @Test
    public void preOrderPricesFreightAndTheBestCoupon() {
        signIn();
        // Two of commodity 201 cost 25800. With 800 freight and a 500 coupon, the paid money is
        // 25800 + 800 − 500 = 26100. The buyer's default address, Alice's, is filled in.
        PreOrder preOrder = preOrder(201, 2);
        assertEquals(25800, preOrder.getTotalMoney());
        assertEquals(800, preOrder.getTotalFreight());
        assertEquals(500, preOrder.getTotalCoupon());
        assertEquals(26100, preOrder.getPaidMoney());
        assertEquals(PreOrderStatus.NORMAL, preOrder.getStatus());
        assertEquals("Alice", preOrder.getShippingAddrInfo().getRealName());
        // Five of 201 exceed the 4 in stock (3 remain after one is ordered in the next test). The
        // pre-order is still returned, but flagged COMMODITY_ABNORMAL instead of refused.
        assertEquals(PreOrderStatus.COMMODITY_ABNORMAL, preOrder(201, 5).getStatus());

        // For commodity 301 the expired coupon 3 is listed next to usable coupon 2, marked
        // unavailable with EXPIRED as the reason.
        List<OrderCoupon> coupons = ok(cb -> ShopSDK.getOrderRelatedCoupons(Arrays.asList(new BaseBuyingItem(301, 1)), cb));
        assertEquals(Arrays.asList(2L, 3L), map(coupons, OrderCoupon::getCouponId));
        assertTrue(coupons.get(0).isAvailable());
        assertEquals(Unavailability.EXPIRED, coupons.get(1).getUnavailability());
        assertEquals(Arrays.asList("Invoice title", "Delivery note"), ShopTestBase.<List<String>>ok(cb -> ShopSDK.getOrderCustomFields(cb)));
    }

    @Test
    public void createOrderTakesStockAndEmptiesTheCart() {
        signIn();
        done(cb -> ShopSDK.addIntoShoppingCart(201, 1, cb));
        done(cb -> ShopSDK.addIntoShoppingCart(301, 1, cb));
        // One of 201 prices at 12900 + 800 freight − 500 coupon = 13200, which the created order
        // must carry.
        PreOrder preOrder = preOrder(201, 1);
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("Invoice title", "ACME");
        // Creating the order keeps the remark and custom field and takes one unit of 201, leaving
        // product 2's first commodity at 3. It also removes that commodity from the cart, leaving
        // only 301.
        Order order = ok(cb -> ShopSDK.createOrder(new OrderInfoBuilder(preOrder, "ring twice", fields), cb));
        assertEquals(OrderStatus.CREATED_AND_WAIT_FOR_PAY, order.getStatus());
        assertEquals(13200, order.getPaidMoney());
        assertEquals("ACME", order.getCustomField().get("Invoice title"));
        assertEquals(3, ShopTestBase.<Product>ok(cb -> ShopSDK.getCommodityDetails(2, cb)).getCommodityList().get(0).getUsableStock());
        assertEquals(Arrays.asList(301L), map(ShopTestBase.<List<CartCommodity>>ok(cb -> ShopSDK.getShoppingCartItems(cb)),
                CartCommodity::getCommodityId));

        // the coupon is used now, so the same totals no longer hold
        refused(409, "coupon 2 can't be used", cb -> ShopSDK.createOrder(new OrderInfoBuilder(preOrder, null, null), cb));
        // A fresh pre-order no longer gets the used coupon, so it costs 12900 + 800 = 13700.
        // Overwriting paidMoney with 100 makes the back end's total check refuse the order.
        OrderInfoBuilder cheaper = new OrderInfoBuilder(preOrder(201, 1), null, null);
        cheaper.paidMoney = 100;
        refused(409, "paidMoney is 13700, not 100", cb -> ShopSDK.createOrder(cheaper, cb));
    }

    /**
     * Re-reads an order's current status from its detail.
     */
    private OrderStatus statusOf(long orderId) {
        return ShopTestBase.<OrderDetail>ok(cb -> ShopSDK.getOrderDetail(orderId, cb)).getStatus();
    }

    @Test
    public void payOrderPaysFreeOrdersAtOnceAndOthersThroughTheChannel() {
        signIn();
        // Commodity 401 prices to nothing, so the order is free of charge. payOrder then succeeds
        // with no pay way and moves the order straight to paid.
        Order free = ok(cb -> ShopSDK.createOrder(new OrderInfoBuilder(preOrder(401, 1), null, null), cb));
        assertTrue(free.isFreeOfCharge());
        assertEquals(PayResult.SUCCESS, ShopTestBase.<PayResult>ok(cb -> ShopSDK.payOrder(new OrderPayBuilder(free, null), cb)));
        assertEquals(OrderStatus.PAID_AND_WAIT_FOR_DILIVER, statusOf(free.getOrderId()));

        Order priced = ok(cb -> ShopSDK.createOrder(new OrderInfoBuilder(preOrder(301, 1), null, null), cb));
        assertFalse(priced.isFreeOfCharge());
        // While the channel reports unpaid, a WeChat payment comes back as a FAILED result rather
        // than an error, and the order stays waiting for pay.
        assertEquals(PayResult.FAILED, ShopTestBase.<PayResult>ok(cb -> ShopSDK.payOrder(new OrderPayBuilder(priced, PayWay.WECHAT), cb)));
        assertEquals(OrderStatus.CREATED_AND_WAIT_FOR_PAY, statusOf(priced.getOrderId()));
        // Built from raw values instead of from the Order, the same payment is refused with 409
        // and the message "no ticket".
        refused(409, "no ticket", cb -> ShopSDK.payOrder(new OrderPayBuilder(priced.getOrderId(), 1, PayWay.WECHAT, false), cb));

        // Once the channel reports paid, the same order succeeds through Alipay. Paying the
        // already paid free order is then refused.
        PayChannel.setPaid(true);
        assertEquals(PayResult.SUCCESS, ShopTestBase.<PayResult>ok(cb -> ShopSDK.payOrder(new OrderPayBuilder(priced, PayWay.ALIPAY), cb)));
        assertEquals(OrderStatus.PAID_AND_WAIT_FOR_DILIVER, statusOf(priced.getOrderId()));
        refused(409, "not waiting for payment", cb -> ShopSDK.payOrder(new OrderPayBuilder(free, null), cb));
    }

    @Test
    public void myOrdersAreCountedListedAndMovedOnlyFromAllowedStates() {
        signIn();
        // Five status counts, one order each in the third and fourth. The third entry is the
        // delivered-and-waiting-for-receipt state.
        List<OrderStatistic> counts = ok(cb -> ShopSDK.getOrdersStatisticInfo(cb));
        assertEquals(Arrays.asList(0, 0, 1, 1, 0), map(counts, OrderStatistic::getCount));
        assertEquals(OrderStatus.DILIVERED_AND_WAIT_FOR_RECEIPT, counts.get(2).getStatus());

        // COMPLETED lists only 1002. ALL with the keyword hoodie gives only 1001.
        List<Order> completed = ok(cb -> ShopSDK.getOrders(new OrderListQuerier(10, 1, OrderStatus.COMPLETED, null), cb));
        assertEquals(Arrays.asList(1002L), map(completed, Order::getOrderId));
        List<Order> hoodies = ok(cb -> ShopSDK.getOrders(new OrderListQuerier(10, 1, OrderStatus.ALL, "hoodie"), cb));
        assertEquals(Arrays.asList(1001L), map(hoodies, Order::getOrderId));
        OrderDetail detail = ok(cb -> ShopSDK.getOrderDetail(1002, cb));
        assertEquals("Old Town", detail.getShippingAddr().getDistrict().getName());
        assertEquals(2, detail.getOrderCommodityList().size());

        // Order 1001 is waiting for receipt, so cancel (operation 1) and delete (operation 2) are
        // refused. Confirm succeeds and completes it. The completed 1002 can be deleted, after
        // which its detail answers 404.
        refused(409, "can't take operation 1", cb -> ShopSDK.modifyOrderStatus(1001, OrderOperator.CANCEL, cb));
        refused(409, "can't take operation 2", cb -> ShopSDK.modifyOrderStatus(1001, OrderOperator.DELETE, cb));
        done(cb -> ShopSDK.modifyOrderStatus(1001, OrderOperator.CONFIRM, cb));
        assertEquals(OrderStatus.COMPLETED, statusOf(1001));
        done(cb -> ShopSDK.modifyOrderStatus(1002, OrderOperator.DELETE, cb));
        refused(404, "no order 1002", cb -> ShopSDK.getOrderDetail(1002, cb));

        // An unpaid order for two of 301 can be cancelled. Cancelling closes it, and product 3's
        // first commodity then shows 20 usable.
        Order unpaid = ok(cb -> ShopSDK.createOrder(new OrderInfoBuilder(preOrder(301, 2), null, null), cb));
        done(cb -> ShopSDK.modifyOrderStatus(unpaid.getOrderId(), OrderOperator.CANCEL, cb));
        assertEquals(OrderStatus.CLOSED, statusOf(unpaid.getOrderId()));
        assertEquals(20, ShopTestBase.<Product>ok(cb -> ShopSDK.getCommodityDetails(3, cb)).getCommodityList().get(0).getUsableStock());
        // The deleted order 1002 is also absent from the ALL list.
        assertTrue(Collections.disjoint(Arrays.asList(1002L), map(ShopTestBase.<List<Order>>ok(cb -> ShopSDK.getOrders(
                new OrderListQuerier(10, 1, OrderStatus.ALL, null), cb)), Order::getOrderId)));
    }
}
