/*
 * Checks that ShopSDK refuses bad requests on the device with C_MISSING_REQUIRED_PARAMS,
 * C_ILLEGAL_PARAMS or C_USER_NOT_LOGGED_IN. The cases cover product and comment queries,
 * buyer-only calls, and the order, payment, refund, address, comment and coupon builders. Most
 * cases change one value from an otherwise valid request, so the expected code can be traced to
 * that value. The signed-in cases sign in through MobUser directly.
 */
package com.mob.shop;

import static com.mob.shop.biz.api.exception.ShopError.C_ILLEGAL_PARAMS;
import static com.mob.shop.biz.api.exception.ShopError.C_MISSING_REQUIRED_PARAMS;
import static com.mob.shop.biz.api.exception.ShopError.C_USER_NOT_LOGGED_IN;
import static org.junit.Assert.assertEquals;

import com.mob.MobUser;
import com.mob.shop.datatype.OrderStatus;
import com.mob.shop.datatype.PayWay;
import com.mob.shop.datatype.PriceSort;
import com.mob.shop.datatype.RefundType;
import com.mob.shop.datatype.SalesSort;
import com.mob.shop.datatype.TimeSort;
import com.mob.shop.datatype.builder.CommentBuilder;
import com.mob.shop.datatype.builder.CommentQuerier;
import com.mob.shop.datatype.builder.CouponQuerier;
import com.mob.shop.datatype.builder.OrderInfoBuilder;
import com.mob.shop.datatype.builder.OrderListQuerier;
import com.mob.shop.datatype.builder.OrderPayBuilder;
import com.mob.shop.datatype.builder.PreOrderInfoBuilder;
import com.mob.shop.datatype.builder.ProductQuerier;
import com.mob.shop.datatype.builder.RefundBuilder;
import com.mob.shop.datatype.builder.ShippingAddrBuilder;
import com.mob.shop.datatype.entity.BaseBuyingItem;
import com.mob.shop.datatype.entity.BaseComment;
import com.mob.shop.datatype.entity.PreOrder;
import com.mob.tools.utils.Hashon;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The builders' rules and the signed-in rule, each refused through ShopSDK before anything is sent. */
public class RulesTest extends ShopTestBase {
    /**
     * One line of commodity 101, used wherever a request needs valid items so that only another
     * value is at fault.
     */
    private static final List<BaseBuyingItem> ITEMS = Arrays.asList(new BaseBuyingItem(101, 1));

    /**
     * A product query that is valid apart from the bounds, labels and price sort each case varies.
     */
    private static ProductQuerier products(int min, int max, List<Long> labels, PriceSort priceSort) {
        return new ProductQuerier(10, 1, null, min, max, 0, labels, TimeSort.DISABLE, priceSort, SalesSort.DISABLE);
    }

    @Test
    public void missingOrIllegalQueriesAreRefused() {
        // A null querier, a null price sort and a page size of 0 count as missing. A minimum above
        // the maximum, a negative label id and a comment query with 0 as its third argument are
        // illegal.
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.getProducts(null, cb));
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.getProducts(products(0, 0, null, null), cb));
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.getProducts(
                new ProductQuerier(0, 1, null, 0, 0, 0, null, TimeSort.DISABLE, PriceSort.ASC, SalesSort.DISABLE), cb));
        fails(C_ILLEGAL_PARAMS, cb -> ShopSDK.getProducts(products(200, 100, null, PriceSort.ASC), cb));
        fails(C_ILLEGAL_PARAMS, cb -> ShopSDK.getProducts(products(0, 100, Arrays.asList(1L, -2L), PriceSort.ASC), cb));
        fails(C_ILLEGAL_PARAMS, cb -> ShopSDK.getComments(new CommentQuerier(10, 1, 0, null, null, null), cb));
    }

    @Test
    public void buyerCallsNeedASignedInUser() {
        // With no user signed in, orders, addresses and payment are refused as not logged in.
        fails(C_USER_NOT_LOGGED_IN, cb -> ShopSDK.getOrders(new OrderListQuerier(10, 1, OrderStatus.ALL, null), cb));
        fails(C_USER_NOT_LOGGED_IN, cb -> ShopSDK.getShippingAddrs(cb));
        fails(C_USER_NOT_LOGGED_IN, cb -> ShopSDK.payOrder(new OrderPayBuilder(5, 0, null, true), cb));
        // a builder that breaks its rules is refused for that first
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.getCoupons(new CouponQuerier(10, 1, null), cb));
    }

    @Test
    public void orderPaymentRefundAddressAndCommentBuildersKeepTheirRules() {
        // Signing in lets the remaining cases get past the sign-in check, so each refusal comes
        // from the builder alone.
        MobUser.signIn("buyer-1", "Alice");
        // A 0 in the third place is missing; a negative first value with the count set is illegal.
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.preOrder(new PreOrderInfoBuilder(0, 100, 0, null, false, ITEMS), cb));
        fails(C_ILLEGAL_PARAMS, cb -> ShopSDK.preOrder(new PreOrderInfoBuilder(-1, 100, 1, null, false, ITEMS), cb));

        // a pre-order without an address gives an order builder that has none, which is illegal
        PreOrder preOrder = new Hashon().fromJson("{\"totalCount\":2,\"totalMoney\":300,\"paidMoney\":300,"
                + "\"orderCommodityList\":[{\"commodityId\":101,\"count\":2}],\"couponsList\":[{\"couponId\":7}]}", PreOrder.class);
        // The builder copies the pre-order's coupon ids and commodity lines: coupon 7 and two of
        // commodity 101.
        OrderInfoBuilder fromPreOrder = new OrderInfoBuilder(preOrder, "remark", null);
        assertEquals(Arrays.asList(7L), fromPreOrder.couponList);
        assertEquals(101, fromPreOrder.orderCommodityList.get(0).getCommodityId());
        assertEquals(2, fromPreOrder.orderCommodityList.get(0).getCount());
        fails(C_ILLEGAL_PARAMS, cb -> ShopSDK.createOrder(fromPreOrder, cb));
        // A null pre-order leaves nothing to build from and is reported as missing.
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.createOrder(new OrderInfoBuilder(null, null, null), cb));

        // A null pay way is missing and a negative amount illegal. A refund of 0 money is missing,
        // and an order commodity id of 0 is illegal.
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.payOrder(new OrderPayBuilder(5, 100, null, false), cb));
        fails(C_ILLEGAL_PARAMS, cb -> ShopSDK.payOrder(new OrderPayBuilder(5, -1, PayWay.ALIPAY, false), cb));
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.refund(new RefundBuilder(5, RefundType.REFUND_ONLY, null, 0, null, null), cb));
        fails(C_ILLEGAL_PARAMS, cb -> ShopSDK.refund(new RefundBuilder(0, RefundType.REFUND_ONLY, null, 10, null, null), cb));
        // An empty name is missing and district 0 is illegal. An empty comment list is missing and
        // order id 0 is illegal. A null coupon status and order page 0 are missing.
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.createShippingAddr(new ShippingAddrBuilder("", "555", true, "Road", 11, 1101, 110101), cb));
        fails(C_ILLEGAL_PARAMS, cb -> ShopSDK.modifyShippingAddr(3, new ShippingAddrBuilder("A", "555", true, "Road", 11, 1101, 0), cb));
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.addComment(new CommentBuilder(5, Collections.<BaseComment>emptyList()), cb));
        fails(C_ILLEGAL_PARAMS, cb -> ShopSDK.addComment(new CommentBuilder(0, Arrays.asList(new BaseComment())), cb));
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.getCoupons(new CouponQuerier(10, 1, null), cb));
        fails(C_MISSING_REQUIRED_PARAMS, cb -> ShopSDK.getOrders(new OrderListQuerier(10, 0, OrderStatus.ALL, null), cb));
    }
}
