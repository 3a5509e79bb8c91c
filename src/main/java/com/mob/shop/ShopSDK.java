/*
 * Static entry point for the shop features: product, cart, order, payment, address, refund,
 * coupon, comment, express and user calls. The static block derives the numeric version code and
 * creates a single ShopBusiness. Each public method first runs ensureBizLoaded and then forwards
 * its arguments unchanged to that shared instance. Results go to the supplied OperationCallback
 * rather than being returned, except getUser, which returns its value directly. Callers need no
 * setup call first, because every method checks that the business layer exists.
 */
package com.mob.shop;

import com.mob.shop.biz.ShopBusiness;
import com.mob.shop.biz.ShopUser;
import com.mob.shop.datatype.DeliveryType;
import com.mob.shop.datatype.OrderOperator;
import com.mob.shop.datatype.PayResult;
import com.mob.shop.datatype.builder.CommentBuilder;
import com.mob.shop.datatype.builder.CommentQuerier;
import com.mob.shop.datatype.builder.CouponQuerier;
import com.mob.shop.datatype.builder.OrderInfoBuilder;
import com.mob.shop.datatype.builder.OrderListQuerier;
import com.mob.shop.datatype.builder.OrderPayBuilder;
import com.mob.shop.datatype.builder.PreOrderInfoBuilder;
import com.mob.shop.datatype.builder.ProductQuerier;
import com.mob.shop.datatype.builder.ReceivableCouponQuerier;
import com.mob.shop.datatype.builder.RefundBuilder;
import com.mob.shop.datatype.builder.RefundQuerier;
import com.mob.shop.datatype.builder.ShippingAddrBuilder;
import com.mob.shop.datatype.entity.BaseBuyingItem;
import com.mob.shop.datatype.entity.CartCommodity;
import com.mob.shop.datatype.entity.CartCommodityItem;
import com.mob.shop.datatype.entity.CommentList;
import com.mob.shop.datatype.entity.Commodity;
import com.mob.shop.datatype.entity.Coupon;
import com.mob.shop.datatype.entity.ExpressCompany;
import com.mob.shop.datatype.entity.ExpressInfo;
import com.mob.shop.datatype.entity.Label;
import com.mob.shop.datatype.entity.Order;
import com.mob.shop.datatype.entity.OrderCoupon;
import com.mob.shop.datatype.entity.OrderDetail;
import com.mob.shop.datatype.entity.OrderStatistic;
import com.mob.shop.datatype.entity.PreOrder;
import com.mob.shop.datatype.entity.PreRefund;
import com.mob.shop.datatype.entity.Product;
import com.mob.shop.datatype.entity.ProductProperty;
import com.mob.shop.datatype.entity.Province;
import com.mob.shop.datatype.entity.ReceivableCoupons;
import com.mob.shop.datatype.entity.Refund;
import com.mob.shop.datatype.entity.RefundDetail;
import com.mob.shop.datatype.entity.SelectedProperty;
import com.mob.shop.datatype.entity.ShippingAddr;
import com.mob.shop.datatype.entity.TransportStrategy;
import com.mob.tools.proguard.PublicMemberKeeper;

import java.util.List;

public class ShopSDK implements PublicMemberKeeper {

    /**
     * Not final, so any assignment here changes what SHOPSDK.getProductTag reports.
     */
    public static String sdkTag = "SHOPSDK";

    public static final String SDK_VERSION_NAME = "1.0.0";
    /**
     * Assigned once in the static block; for "1.0.0" the loop gives 0*100+1=1, then 1*100+0=100,
     * then 100*100+0=10000.
     */
    public static final int SDK_VERSION_CODE;

    /**
     * The single business instance behind every public method; once assigned it is never replaced
     * or cleared.
     */
    private static ShopBusiness bizManager;

    static {
        // each dot-separated part of the version name takes two decimal digits
        int code = 0;
        // split takes a regular expression, so the dot is escaped to split on a literal dot; a
        // part that is not a decimal integer would make parseInt throw during class
        // initialization.
        String[] version = SDK_VERSION_NAME.split("\\.");
        for (String snum : version) {
            code = code * 100 + Integer.parseInt(snum);
        }
        SDK_VERSION_CODE = code;

        // Creates the business layer as soon as the class loads, so the first public call finds it
        // already present.
        ensureBizLoaded();
    }

    /**
     * Each call takes the class lock, so concurrent callers cannot create two instances; only the
     * first call with a null field constructs one.
     */
    private static synchronized void ensureBizLoaded() {
        if (bizManager == null) {
            bizManager = new ShopBusiness();
        }
    }

    public static void getProducts(ProductQuerier querier,
                                   OperationCallback<List<Product>> callback) {
        // Every public method repeats this guard before touching bizManager, so forwarding never
        // dereferences a null field.
        ensureBizLoaded();
        // The method itself returns nothing; the outcome reaches the caller only through the
        // callback.
        bizManager.getProducts(querier, callback);
    }

    public static void getTransportStrategy(OperationCallback<List<TransportStrategy>> callback) {
        ensureBizLoaded();
        // The public singular name maps to the business method getTransportStrategies.
        bizManager.getTransportStrategies(callback);
    }

    public static void getLabels(int labelType, OperationCallback<List<Label>> callback) {
        ensureBizLoaded();
        bizManager.getLabels(labelType, callback);
    }

    /**
     * Like getProductDetail below, this takes a product id and delivers a Product, but it goes
     * through a different business method, getCommodityDetails.
     */
    public static void getCommodityDetails(long productId, OperationCallback<Product> callback) {
        ensureBizLoaded();
        bizManager.getCommodityDetails(productId, callback);
    }

    public static void getProductDetail(long productId, OperationCallback<Product> callback) {
        ensureBizLoaded();
        bizManager.getProductDetail(productId, callback);
    }

    public static void getComments(CommentQuerier querier, OperationCallback<CommentList> callback) {
        ensureBizLoaded();
        bizManager.getComments(querier, callback);
    }

    /**
     * The callback receives the Long that the business layer produces for this addition.
     */
    public static void addIntoShoppingCart(long commodityId, int amount, OperationCallback<Long> callback) {
        ensureBizLoaded();
        bizManager.addIntoShoppingCart(commodityId, amount, callback);
    }

    /**
     * Takes a list of cart item ids and removes them in one forwarded call; the callback gets no
     * payload on success.
     */
    public static void deleteFromShoppingCart(List<Long> shoppingCartItemIds, OperationCallback<Void> callback) {
        ensureBizLoaded();
        bizManager.deleteFromShoppingCart(shoppingCartItemIds, callback);
    }

    public static void getShoppingCartItems(OperationCallback<List<CartCommodity>> callback) {
        ensureBizLoaded();
        bizManager.getShoppingCartItems(callback);
    }

    /**
     * Amount changes travel as CartCommodityItem objects, so several items can be updated in one
     * call.
     */
    public static void modifyShoppingCartItemAmount(List<CartCommodityItem> items,
                                                    OperationCallback<Void> callback) {
        ensureBizLoaded();
        bizManager.modifyShoppingCartItemAmount(items, callback);
    }

    /**
     * Pre-order information is gathered in a PreOrderInfoBuilder and answered with a PreOrder
     * through the callback.
     */
    public static void preOrder(PreOrderInfoBuilder builder, OperationCallback<PreOrder> callback) {
        ensureBizLoaded();
        bizManager.preOrder(builder, callback);
    }

    public static void getOrderRelatedCoupons(List<BaseBuyingItem> buyingItems, OperationCallback<List<OrderCoupon>> callback) {
        ensureBizLoaded();
        bizManager.getOrderRelatedCoupons(buyingItems, callback);
    }

    public static void getOrderCustomFields(OperationCallback<List<String>> callback) {
        ensureBizLoaded();
        bizManager.getOrderCustomFields(callback);
    }

    /**
     * Builder-based like preOrder; the created Order arrives through the callback.
     */
    public static void createOrder(OrderInfoBuilder builder, OperationCallback<Order> callback) {
        ensureBizLoaded();
        bizManager.createOrder(builder, callback);
    }

    public static void payOrder(OrderPayBuilder builder, OperationCallback<PayResult> callback) {
        ensureBizLoaded();
        bizManager.payOrder(builder, callback);
    }

    public static void getShippingAddrs(OperationCallback<List<ShippingAddr>> callback) {
        ensureBizLoaded();
        bizManager.getShippingAddrs(callback);
    }

    public static void createShippingAddr(ShippingAddrBuilder builder, OperationCallback<ShippingAddr> callback) {
        ensureBizLoaded();
        bizManager.createShippingAddr(builder, callback);
    }

    /**
     * The address id selects the record, and the builder carries the new field values.
     */
    public static void modifyShippingAddr(long addrId, ShippingAddrBuilder builder, OperationCallback<ShippingAddr> callback) {
        ensureBizLoaded();
        bizManager.modifyShippingAddr(addrId, builder, callback);
    }

    public static void deleteShippingAddr(long shippingAddrId, OperationCallback<Void> callback) {
        ensureBizLoaded();
        bizManager.deleteShippingAddr(shippingAddrId, callback);
    }

    public static void getArea(OperationCallback<List<Province>> callback) {
        ensureBizLoaded();
        // The public name getArea maps to the business method getAreas.
        bizManager.getAreas(callback);
    }

    public static void getOrdersStatisticInfo(OperationCallback<List<OrderStatistic>> callback) {
        ensureBizLoaded();
        bizManager.getOrdersStatisticInfo(callback);
    }

    public static void getOrders(OrderListQuerier querier, OperationCallback<List<Order>> callback) {
        ensureBizLoaded();
        bizManager.getOrders(querier, callback);
    }

    public static void getOrderDetail(long orderId, OperationCallback<OrderDetail> callback) {
        ensureBizLoaded();
        bizManager.getOrderDetail(orderId, callback);
    }

    /**
     * The OrderOperator tells the business layer which status change to apply to the given order.
     */
    public static void modifyOrderStatus(long orderId, OrderOperator orderOperator, OperationCallback<Void> callback) {
        ensureBizLoaded();
        bizManager.modifyOrderStatus(orderId, orderOperator, callback);
    }

    public static void preRefund(long orderCommodityId, OperationCallback<PreRefund> callback) {
        ensureBizLoaded();
        // The public name preRefund maps to the business method getPreRefund and is keyed by order
        // commodity id, not by order id.
        bizManager.getPreRefund(orderCommodityId, callback);
    }

    public static void refund(RefundBuilder builder, OperationCallback<Long> callback) {
        ensureBizLoaded();
        bizManager.refund(builder, callback);
    }

    public static void queryExpress(String transportId, OperationCallback<ExpressInfo> callback) {
        ensureBizLoaded();
        bizManager.queryExpress(transportId, callback);
    }

    public static void addComment(CommentBuilder builder, OperationCallback<Void> callback) {
        ensureBizLoaded();
        bizManager.addComment(builder, callback);
    }

    public static void getCoupons(CouponQuerier querier, OperationCallback<List<Coupon>> callback) {
        ensureBizLoaded();
        bizManager.getCoupons(querier, callback);
    }

    public static void getReceivableCoupons(ReceivableCouponQuerier querier, OperationCallback<ReceivableCoupons> callback) {
        ensureBizLoaded();
        bizManager.getReceivableCoupons(querier, callback);
    }

    public static void receiveCoupon(long couponId, OperationCallback<Void> callback) {
        ensureBizLoaded();
        bizManager.receiveCoupon(couponId, callback);
    }

    public static void getRefunds(RefundQuerier querier, OperationCallback<List<Refund>> callback) {
        ensureBizLoaded();
        bizManager.getRefunds(querier, callback);
    }

    public static void getRefundDetail(long refundId, OperationCallback<RefundDetail> callback) {
        ensureBizLoaded();
        bizManager.getRefundDetail(refundId, callback);
    }

    public static void cancelRefund(long refundId, OperationCallback<Void> callback) {
        ensureBizLoaded();
        bizManager.cancelRefund(refundId, callback);
    }

    public static void fillInExpressInfo(long orderCommodityId, String expressNo, long expressCompanyId, DeliveryType deliveryType, OperationCallback<Void> callback) {
        ensureBizLoaded();
        // All five values are passed through in the same order with no checks at this level.
        bizManager.fillInExpressInfo(orderCommodityId, expressNo, expressCompanyId, deliveryType, callback);
    }

    public static void getExpressCompanies(OperationCallback<List<ExpressCompany>> callback) {
        ensureBizLoaded();
        bizManager.getExpressCompanies(callback);
    }

    /**
     * The image path is passed to bizManager.uploadImage as given; the callback receives a String
     * result.
     */
    public static void uploadImage(String imgFilePath, OperationCallback<String> callback) {
        ensureBizLoaded();
        bizManager.uploadImage(imgFilePath, callback);
    }

    /**
     * The callback's wildcard type lets the business layer deliver any ProductProperty subtype
     * list.
     */
    public static void getSelectableProperties(Product product, List<SelectedProperty> selectedProperties, OperationCallback<List<? extends ProductProperty>> callback) {
        ensureBizLoaded();
        bizManager.getSelectableProperties(product, selectedProperties, callback);
    }

    public static void specifyCommodityBySelectedProperties(Product product, List<SelectedProperty> selectedProperties, OperationCallback<Commodity> callback) {
        ensureBizLoaded();
        // The public name specifyCommodityBySelectedProperties maps to the business method
        // specifyCommodity.
        bizManager.specifyCommodity(product, selectedProperties, callback);
    }

    /**
     * Unlike the other calls, this returns the current user directly instead of using a callback.
     */
    public static ShopUser getUser() {
        ensureBizLoaded();
        return bizManager.getCurrentUser();
    }

    /**
     * Registration goes through addUserWatcher, so more than one watcher can be bound.
     */
    public static void bindUserWatcher(UserWatcher watcher) {
        ensureBizLoaded();
        bizManager.addUserWatcher(watcher);
    }

    /**
     * Takes no watcher and forwards to clearUserWatcher, so it cannot single out one bound watcher.
     */
    public static void unbindUserWatcher() {
        ensureBizLoaded();
        bizManager.clearUserWatcher();
    }

    /**
     * Implementations are handed to the business layer by bindUserWatcher and receive the ShopUser
     * whenever onUserStateChange is invoked.
     */
    public interface UserWatcher {
        void onUserStateChange(ShopUser user);
    }
}
