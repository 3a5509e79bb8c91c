/*
 * Builds one request map per shop operation and hands it, with a fixed endpoint, to the shared
 * HttpManager, which delivers the result to the given RequestCallBack. Every method follows the
 * same steps: put each argument under its wire key, pack any list of entity objects through the
 * JsonListConverter, and call http.request once. No method checks or drops arguments, so a null
 * argument goes into the map as a null value. The constructor must have run before any call,
 * because it is what sets http.
 */
package com.mob.shop.biz;

import com.mob.MobSDK;
import com.mob.shop.biz.api.net.HttpManager;
import com.mob.shop.biz.api.net.RequestCallBack;
import com.mob.shop.datatype.entity.BaseBuyingItem;
import com.mob.shop.datatype.entity.BaseComment;
import com.mob.shop.datatype.entity.CartCommodityItem;
import com.mob.shop.datatype.entity.ImgUrl;
import com.mob.shop.util.JsonListConverter;
import com.mob.tools.utils.DeviceHelper;

import java.util.HashMap;
import java.util.List;

public class ShopApi {
	/**
	 * Stays null until the constructor assigns it, and every request method dereferences it.
	 */
	private HttpManager http = null;
	/**
	 * One converter serves all methods. It is used only for lists of entity objects; lists of Long
	 * ids go into the map unchanged.
	 */
	private JsonListConverter converter = new JsonListConverter();

	/**
	 * The client is fetched for the pool size, appKey and appSecret given here.
	 */
	public ShopApi(int poolSize, String appKey, String appSecret) {
		http = HttpManager.getInstance(poolSize, appKey, appSecret);
	}

	public void addOrUpdateShipping(String buyerId, String realName, String telenum, boolean defaultAddr, String street,
			Long province_id, Long city_id, Long district_id, Long shippingAddrId, RequestCallBack cb) {
		// Province, city and district are each sent as a nested map with a single id key rather
		// than as bare ids; for example, province_id 11 becomes province {id: 11}.
		HashMap<String, Object> province = new HashMap<String, Object>();
		province.put("id", province_id);
		HashMap<String, Object> city = new HashMap<String, Object>();
		city.put("id", city_id);
		HashMap<String, Object> district = new HashMap<String, Object>();
		district.put("id", district_id);
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("realName", realName);
		m.put("telephone", telenum);
		m.put("defaultAddr", defaultAddr);
		m.put("street", street);
		m.put("province", province);
		m.put("city", city);
		m.put("district", district);
		// shippingAddrId is put even when it is null, alongside the other address fields.
		m.put("shippingAddrId", shippingAddrId);
		http.request(m, "https://api.store.example/productMallBuyerBourn/addorUpdateBuyerShipping", cb);
	}

	public void addCartCommodity(String buyerId, String anonId, Long commodityId, Integer count, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("commodityId", commodityId);
		// buyerId and anonId are both put whichever of them is null, so the endpoint always
		// receives both keys.
		m.put("anonId", anonId);
		m.put("count", count);
		http.request(m, "https://api.store.example/productMallShoppingCart/addCommodityToShoppingCart", cb);
	}

	public void updateCartCount(String buyerId, String anonId, List<CartCommodityItem> cartCommodityList,
			RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("anonId", anonId);
		// Cart items go through packList, unlike deleteCartCommodities, which sends raw Long ids.
		m.put("cartCommodityList", converter.packList(cartCommodityList));
		http.request(m, "https://api.store.example/productMallShoppingCart/updateCommodityCountNumToShoppingCart", cb);

	}

	public void deleteCartCommodities(String buyerId, String anonId, List<Long> cartCommodityList, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("anonId", anonId);
		// The list of Long ids is put directly, without packList.
		m.put("cartCommodityList", cartCommodityList);
		http.request(m, "https://api.store.example/productMallShoppingCart/deleteCommodityToShoppingCart", cb);
	}

	public void showCart(String buyerId, String anonId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("anonId", anonId);
		http.request(m, "https://api.store.example/productMallShoppingCart/showShoppingCart", cb);
	}

	/**
	 * Uses the same productId key as queryProductDetail but posts to a different endpoint.
	 */
	public void queryCommodityDetails(Long productId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("productId", productId);
		http.request(m, "https://api.store.example/productMallShow/queryCommodityDetailslByProductId", cb);

	}

	public void queryCommodities(String keyWord, Integer minPrice, Integer maxPrice, Long transportStrategyId,
			List<Long> lableList, Integer timeSort, Integer priceSort, Integer salesSort, Integer pageSize,
			Integer pageIndex, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		// All ten filters are put, so unset ones travel as null values; the price, sort and paging
		// arguments are boxed Integers, so null is allowed.
		m.put("keyWord", keyWord);
		m.put("minPrice", minPrice);
		m.put("maxPrice", maxPrice);
		m.put("transportStrategyId", transportStrategyId);
		m.put("lableList", lableList);
		m.put("timeSort", timeSort);
		m.put("priceSort", priceSort);
		m.put("salesSort", salesSort);
		m.put("pageSize", pageSize);
		// The paging pair goes under pageSize and pageIndex, the same keys used by the other paged
		// queries.
		m.put("pageIndex", pageIndex);
		http.request(m, "https://api.store.example/productMallShow/queryCommodityByCondition", cb);
	}

	public void queryShipping(String buyerId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		http.request(m, "https://api.store.example/productMallBuyerBourn/queryBuyerShipping", cb);
	}

	public void confirmOrder(Long shippingAddrId, String buyerId, Integer totalMoney, Integer totalFreight,
			Integer totalCoupon, Integer paidMoney, Integer totalCount, String buyerRemark, List<Long> couponList,
			HashMap<String, String> customField, List<BaseBuyingItem> orderCommodityList, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("shippingAddrId", shippingAddrId);
		m.put("buyerId", buyerId);
		m.put("totalMoney", totalMoney);
		m.put("totalFreight", totalFreight);
		m.put("totalCoupon", totalCoupon);
		m.put("paidMoney", paidMoney);
		m.put("totalCount", totalCount);
		m.put("buyerRemark", buyerRemark);
		// couponList is sent as raw Long ids, whereas orderCommodityList is packed item by item.
		m.put("couponList", couponList);
		// customField is nested as a string-to-string map under a single key.
		m.put("customField", customField);
		m.put("orderCommodityList", converter.packList(orderCommodityList));
		http.request(m, "https://api.store.example/productMallOrder/orderConfirm", cb);
	}

	public void queryComments(Long productId, Integer commentStars, Integer level, Integer havePicture,
			Integer pageIndex, Integer pageSize, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("productId", productId);
		// The order of the puts does not matter, because a HashMap keeps no insertion order.
		m.put("level", level);
		m.put("commentStars", commentStars);
		m.put("havePicture", havePicture);
		m.put("pageIndex", pageIndex);
		m.put("pageSize", pageSize);
		http.request(m, "https://api.store.example/productMallComment/queryComment", cb);
	}

	public void queryProductDetail(Long productId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("productId", productId);
		http.request(m, "https://api.store.example/productMallShow/queryProductDeatilById", cb);
	}

	/**
	 * size is a primitive int, so it is always sent as a number and never as null.
	 */
	public void queryLabels(int size, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("size", size);
		http.request(m, "https://api.store.example/productMallShow/queryLabels", cb);
	}

	public void submitRefund(String buyerId, Long orderCommodityId, Integer refundType, String refundReason,
			Integer refundFee, String refundDesc, List<ImgUrl> refundImgUrls, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("orderCommodityId", orderCommodityId);
		m.put("refundType", refundType);
		m.put("refundReason", refundReason);
		m.put("refundFee", refundFee);
		m.put("refundDesc", refundDesc);
		// Refund image URLs are ImgUrl entities and therefore go through packList.
		m.put("refundImgUrls", converter.packList(refundImgUrls));
		http.request(m, "https://api.store.example/productMallRefundOrder/submitRefundApply", cb);
	}

	public void queryCouponStrategies(String buyerId, Integer status, Integer pageSize, Integer pageIndex,
			RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("status", status);
		m.put("pageSize", pageSize);
		m.put("pageIndex", pageIndex);
		http.request(m, "https://api.store.example/productMallCouponStrategy/queryCouponStrategyByUserAndStatus", cb);
	}

	public void queryTransportStrategies(RequestCallBack cb) {
		// The request map is empty; only the endpoint identifies this call.
		HashMap<String, Object> m = new HashMap<String, Object>();
		http.request(m, "https://api.store.example/productMallShow/queryTransportStrategy", cb);
	}

	/**
	 * version is a primitive long, so a value is always present in the request.
	 */
	public void queryGis(long version, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("version", version);
		http.request(m, "https://api.store.example/productMallSetting/queryGis", cb);
	}

	public void addComment(Long orderId, String buyerId, List<BaseComment> commentList, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("orderId", orderId);
		m.put("buyerId", buyerId);
		// Each BaseComment in the list is packed by the converter before sending.
		m.put("commentList", converter.packList(commentList));
		http.request(m, "https://api.store.example/productMallComment/addCommodityComment", cb);
	}

	/**
	 * status is a primitive int here, unlike the boxed status accepted by queryOrders.
	 */
	public void updateOrderStatus(String buyerId, Long orderId, int status, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("orderId", orderId);
		m.put("status", status);
		http.request(m, "https://api.store.example/productMallOrder/updateOrderStatusById", cb);
	}

	public void queryOrderDetails(String buyerId, Long orderId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("orderId", orderId);
		http.request(m, "https://api.store.example/productMallOrder/queryOrderDetailsById", cb);
	}

	public void queryOrders(String buyerId, Integer orderStatus, Integer pageSize, Integer pageIndex, String keyWord,
			RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		// The orderStatus argument is sent under the key status, not orderStatus.
		m.put("status", orderStatus);
		m.put("pageSize", pageSize);
		m.put("pageIndex", pageIndex);
		m.put("keyWord", keyWord);
		http.request(m, "https://api.store.example/productMallOrder/queryOrdersDetailsByStatusOrKeyWord", cb);
	}

	/**
	 * Takes the same two fields as queryRefundDetail; only the endpoint differs.
	 */
	public void cancelRefund(String buyerId, Long orderCommodityId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("orderCommodityId", orderCommodityId);
		http.request(m, "https://api.store.example/productMallRefundOrder/cancelRefundOrderDetailById", cb);
	}

	public void queryRefundDetail(String buyerId, Long orderCommodityId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("orderCommodityId", orderCommodityId);
		http.request(m, "https://api.store.example/productMallRefundOrder/queryRefundOrderDetailById", cb);
	}

	public void queryRefunds(String buyerId, String keyWord, Integer pageSize, Integer pageIndex, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		// Paged like queryOrders, but keyWord is the only filter besides buyerId.
		m.put("buyerId", buyerId);
		m.put("keyWord", keyWord);
		m.put("pageSize", pageSize);
		m.put("pageIndex", pageIndex);
		http.request(m, "https://api.store.example/productMallRefundOrder/queryRefundOrderList", cb);
	}

	public void operateRefundTransport(String buyerId, Long orderCommodityId, String transportId,
			Long expressCompanyId, Integer transportType, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("orderCommodityId", orderCommodityId);
		// transportId is a String while expressCompanyId is a Long; both are put unchanged, with
		// transportType alongside.
		m.put("transportId", transportId);
		m.put("expressCompanyId", expressCompanyId);
		m.put("transportType", transportType);
		http.request(m, "https://api.store.example/productMallRefundOrder/operateRefundOrderTransport", cb);
	}

	public void obtainCoupon(String buyerId, Long couponId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		// The coupon id goes under couponId, a single Long rather than the couponList used by
		// order calls.
		m.put("couponId", couponId);
		http.request(m, "https://api.store.example/productMallCouponStrategy/obtainCouponStrategy", cb);
	}

	public void queryObtainableCoupons(String buyerId, Integer pageSize, Integer pageIndex, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("pageSize", pageSize);
		m.put("pageIndex", pageIndex);
		http.request(m, "https://api.store.example/productMallCouponStrategy/queryAllowObtainCouponStrategyByBuyer", cb);
	}

	public void queryTransportDescribe(String buyerId, String transportId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		// transportId is passed as a String, matching operateRefundTransport.
		m.put("transportId", transportId);
		http.request(m, "https://api.store.example/productMallOrder/queryOrderTransportDescribe", cb);
	}

	public void preOrder(String buyerId, Integer totalCount, Integer totalMoney, List<BaseBuyingItem> orderCommodityList,
			Long shippingAddrId, List<Long> couponList, boolean enableCoupon, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("totalCount", totalCount);
		m.put("totalMoney", totalMoney);
		m.put("orderCommodityList", converter.packList(orderCommodityList));
		m.put("shippingAddrId", shippingAddrId);
		m.put("couponList", couponList);
		// enableCoupon is a primitive boolean, so it is always present, while couponList may be
		// null.
		m.put("enableCoupon", enableCoupon);
		http.request(m, "https://api.store.example/productMallOrder/preOrder", cb);
	}

	public void queryOrderCount(String buyerId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		http.request(m, "https://api.store.example/productMallOrder/queryOrderCountBystatus", cb);
	}
	
	public void confirmOrderResult(String buyerId, Long orderId, Integer payStatus, String payTicket,
			RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("orderId", orderId);
		m.put("payStatus", payStatus);
		// payTicket is passed through unchanged together with the payment status and order id.
		m.put("payTicket", payTicket);
		m.put("buyerId", buyerId);
		http.request(m, "https://api.store.example/productMallOrder/confimOrderResult", cb);
	}

	public void queryTransportCompanies(long version, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("version", version);
		http.request(m, "https://api.store.example/productMallSetting/queryTransportCompany", cb);
	}

	public void requestAppTicket(String buyerId, String appkey, Long orderId, Integer paidMoney, String subject,
			Integer channel, String ip, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("appkey", appkey);
		m.put("orderId", orderId);
		m.put("paidMoney", paidMoney);
		m.put("subject", subject);
		m.put("channel", channel);
		m.put("ip", ip);
		// plat is not an argument: it is read from DeviceHelper using the MobSDK context, so
		// MobSDK must have a context before this call.
		m.put("plat", DeviceHelper.getInstance(MobSDK.getContext()).getPlatformCode());
		http.request(m, "https://api.store.example/productMallOrder/appTicket", cb);

	}

	public void deleteShipping(String buyerId, Long shippingAddrId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("shippingAddrId", shippingAddrId);
		http.request(m, "https://api.store.example/productMallBuyerBourn/deleteBuyerShipping", cb);
	}

	public void queryOrderCoupons(String buyerId, List<BaseBuyingItem> orderCommodityList, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		// Sends the same packed item list format used by preOrder and confirmOrder.
		m.put("orderCommodityList", converter.packList(orderCommodityList));
		http.request(m, "https://api.store.example/productMallCouponStrategy/queryOrderCouponStrategy", cb);
	}

	public void queryCustomOrderFields(RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		// Like queryTransportStrategies, this sends an empty map.
		http.request(m, "https://api.store.example/productMallSetting/queryCustomOrderFields", cb);
	}

	/**
	 * orderCommodityId is a primitive long here, whereas cancelRefund and queryRefundDetail take a
	 * boxed Long.
	 */
	public void preRefundApply(String buyerId, long orderCommodityId, RequestCallBack cb) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		m.put("buyerId", buyerId);
		m.put("orderCommodityId", orderCommodityId);
		http.request(m, "https://api.store.example/productMallRefundOrder/preRefundApply", cb);
	}

}
