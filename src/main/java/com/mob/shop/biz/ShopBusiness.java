/*
 * Turns each shop call into one ShopApi request and hands the outcome to the caller's
 * OperationCallback. Calls taking a builder first run invalid(), and calls needing a signed-in
 * buyer run buyer(); either check can fail the callback, and then nothing is sent. Cart calls
 * instead put the user's id in the buyer slot or the anonymous slot. Every request carries a
 * Reply, which parses the answer with the shared Hashon into one object or a list and ends in
 * succeed() or fail(). Both of those post the callback through UIHandler instead of calling it
 * directly. Area and express company lists are kept in ShopPrefs with a version, and the two
 * property methods work on the product alone, without a request.
 */
package com.mob.shop.biz;

import android.os.Handler;
import android.os.Message;

import com.mob.MobSDK;
import com.mob.shop.OperationCallback;
import com.mob.shop.ShopSDK;
import com.mob.shop.biz.api.config.AppConfig;
import com.mob.shop.biz.api.exception.ShopError;
import com.mob.shop.biz.api.exception.ShopException;
import com.mob.shop.biz.api.net.RequestCallBack;
import com.mob.shop.datatype.DeliveryType;
import com.mob.shop.datatype.OrderOperator;
import com.mob.shop.datatype.PayResult;
import com.mob.shop.datatype.builder.BaseBuilder;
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
import com.mob.shop.datatype.entity.ProductPropertyValue;
import com.mob.shop.datatype.entity.Province;
import com.mob.shop.datatype.entity.ReceivableCoupons;
import com.mob.shop.datatype.entity.Refund;
import com.mob.shop.datatype.entity.RefundDetail;
import com.mob.shop.datatype.entity.SelectableProperty;
import com.mob.shop.datatype.entity.SelectedProperty;
import com.mob.shop.datatype.entity.ShippingAddr;
import com.mob.shop.datatype.entity.TransportStrategy;
import com.mob.shop.datatype.entity.UnselectableProperty;
import com.mob.shop.util.ShopPrefs;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import paychannel.PayChannel;

/**
 * Does the work behind each ShopSDK call: checks the builder and the user, sends through ShopApi,
 * reads the answer into the callback's type and reports it on the main thread.
 */
public class ShopBusiness {
	/**
	 * Sends every request in this class; it is built once, with the app key and secret read from
	 * MobSDK when this instance is created.
	 */
	private final ShopApi api;
	private final ImageUploader imageUploader;
	/**
	 * Shared by Reply.read, readList and cachedList to turn answer JSON into entities.
	 */
	private final Hashon hashon = new Hashon();

	public ShopBusiness() {
		// ShopLog is prepared first; Reply.onComplete later logs parse errors through
		// ShopLog.getInstance().
		ShopLog.prepare();
		api = new ShopApi(AppConfig.poolSize, MobSDK.getAppkey(), MobSDK.getAppSecret());
		imageUploader = new ImageUploader();
		UserManager.getInstance().registerMobUserWatcher();
	}

	public void getProducts(ProductQuerier q, OperationCallback<List<Product>> cb) {
		if (!invalid(q, cb)) {
			// Enum sort options are sent as their codes through getValue(). list=true makes Reply
			// read the answer as a JSON array of Product.
			api.queryCommodities(q.keyword, q.minPrice, q.maxPrice, q.transportStrategyId, q.labelList,
					q.timeSort.getValue(), q.priceSort.getValue(), q.salesSort.getValue(), q.pageSize, q.pageIndex,
					new Reply<List<Product>>(cb, Product.class, true));
		}
	}

	public void getTransportStrategies(OperationCallback<List<TransportStrategy>> cb) {
		api.queryTransportStrategies(new Reply<List<TransportStrategy>>(cb, TransportStrategy.class, true));
	}

	public void getLabels(int labelType, OperationCallback<List<Label>> cb) {
		api.queryLabels(labelType, new Reply<List<Label>>(cb, Label.class, true));
	}

	public void getCommodityDetails(long productId, OperationCallback<Product> cb) {
		api.queryCommodityDetails(productId, new Reply<Product>(cb, Product.class, false));
	}

	public void getProductDetail(long productId, OperationCallback<Product> cb) {
		api.queryProductDetail(productId, new Reply<Product>(cb, Product.class, false));
	}

	public void getComments(CommentQuerier q, OperationCallback<CommentList> cb) {
		if (!invalid(q, cb)) {
			// Filters left null in the querier are sent as null rather than as a code, so the
			// request carries no value for them.
			api.queryComments(q.productId, q.commentStars == null ? null : q.commentStars.getValue(),
					q.level == null ? null : q.level.getValue(), q.havePicture == null ? null : q.havePicture.getValue(),
					q.pageIndex, q.pageSize, new Reply<CommentList>(cb, CommentList.class, false));
		}
	}

	public void addIntoShoppingCart(long commodityId, int amount, OperationCallback<Long> cb) {
		// Cart calls don't require sign-in: exactly one of cartBuyer() and cartAnon() is non-null,
		// so the request names either the signed-in buyer or the anonymous user's id.
		api.addCartCommodity(cartBuyer(), cartAnon(), commodityId, amount, new Reply<Long>(cb, Long.class, false));
	}

	public void deleteFromShoppingCart(List<Long> cartCommodityIds, OperationCallback<Void> cb) {
		api.deleteCartCommodities(cartBuyer(), cartAnon(), cartCommodityIds, new Reply<Void>(cb, Void.class, false));
	}

	public void getShoppingCartItems(OperationCallback<List<CartCommodity>> cb) {
		api.showCart(cartBuyer(), cartAnon(), new Reply<List<CartCommodity>>(cb, CartCommodity.class, true));
	}

	public void modifyShoppingCartItemAmount(List<CartCommodityItem> items, OperationCallback<Void> cb) {
		api.updateCartCount(cartBuyer(), cartAnon(), items, new Reply<Void>(cb, Void.class, false));
	}

	public void preOrder(PreOrderInfoBuilder b, OperationCallback<PreOrder> cb) {
		String buyerId;
		// The short-circuit order matters: a bad builder fails the callback once and buyer() is
		// never asked. buyerId is assigned only when the builder passes, so each path fails the
		// callback at most once.
		if (!invalid(b, cb) && (buyerId = buyer(cb)) != null) {
			api.preOrder(buyerId, b.totalCount, b.totalMoney, b.orderCommodityList, b.shippingAddrId, b.couponList,
					b.enableCoupon, new Reply<PreOrder>(cb, PreOrder.class, false));
		}
	}

	public void getOrderRelatedCoupons(List<BaseBuyingItem> items, OperationCallback<List<OrderCoupon>> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.queryOrderCoupons(buyerId, items, new Reply<List<OrderCoupon>>(cb, OrderCoupon.class, true));
		}
	}

	public void getOrderCustomFields(OperationCallback<List<String>> cb) {
		api.queryCustomOrderFields(new Reply<List<String>>(cb, String.class, true));
	}

	public void createOrder(OrderInfoBuilder b, OperationCallback<Order> cb) {
		String buyerId;
		if (!invalid(b, cb) && (buyerId = buyer(cb)) != null) {
			api.confirmOrder(b.shippingAddrId, buyerId, b.totalMoney, b.totalFreight, b.totalCoupon, b.paidMoney,
					b.totalCount, b.buyerRemark, b.couponList, b.customField, b.orderCommodityList,
					new Reply<Order>(cb, Order.class, false));
		}
	}

	/**
	 * A free order is reported paid at once; any other asks for a ticket, hands it to the payment
	 * channel and reports what the channel answers.
	 */
	public void payOrder(final OrderPayBuilder b, final OperationCallback<PayResult> cb) {
		final String buyerId;
		if (invalid(b, cb) || (buyerId = buyer(cb)) == null) {
			return;
		}
		// A free order skips the ticket and the payment channel and goes straight to
		// confirmOrderResult with SUCCESS and a null ticket.
		if (b.freeOfCharge) {
			reportPaid(buyerId, b.orderId, PayResult.SUCCESS, null, cb);
			return;
		}
		api.requestAppTicket(buyerId, MobSDK.getAppkey(), b.orderId, b.paidMoney, null, b.payWay.getValue(), null,
				new Reply<PayResult>(cb, HashMap.class, false) {
					void done(Object data) {
						String ticket = (String) ((HashMap<?, ?>) data).get("ticket");
						// A channel refusal still reaches the caller through onSuccess, carrying
						// PayResult.FAILED. onFailed fires only when a request fails or an answer
						// can't be read.
						PayResult result = PayChannel.pay(b.payWay.getValue(), ticket) ? PayResult.SUCCESS : PayResult.FAILED;
						reportPaid(buyerId, b.orderId, result, ticket, cb);
					}
				});
	}

	private void reportPaid(String buyerId, long orderId, final PayResult result, String ticket,
			final OperationCallback<PayResult> cb) {
		// Void.class means the answer body isn't parsed. The overriding done() reports the known
		// result instead of the null the default would pass.
		api.confirmOrderResult(buyerId, orderId, result.getValue(), ticket, new Reply<PayResult>(cb, Void.class, false) {
			void done(Object data) {
				succeed(cb, result);
			}
		});
	}

	public void getShippingAddrs(OperationCallback<List<ShippingAddr>> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.queryShipping(buyerId, new Reply<List<ShippingAddr>>(cb, ShippingAddr.class, true));
		}
	}

	public void createShippingAddr(ShippingAddrBuilder b, OperationCallback<ShippingAddr> cb) {
		saveShippingAddr(null, b, cb);
	}

	public void modifyShippingAddr(long addrId, ShippingAddrBuilder b, OperationCallback<ShippingAddr> cb) {
		saveShippingAddr(addrId, b, cb);
	}

	private void saveShippingAddr(Long addrId, ShippingAddrBuilder b, OperationCallback<ShippingAddr> cb) {
		String buyerId;
		if (!invalid(b, cb) && (buyerId = buyer(cb)) != null) {
			// A null addrId is what separates create from modify in the single addOrUpdateShipping
			// request.
			api.addOrUpdateShipping(buyerId, b.realName, b.telephone, b.defaultAddr, b.street, b.provinceId, b.cityId,
					b.districtId, addrId, new Reply<ShippingAddr>(cb, ShippingAddr.class, false));
		}
	}

	public void deleteShippingAddr(long shippingAddrId, OperationCallback<Void> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.deleteShipping(buyerId, shippingAddrId, new Reply<Void>(cb, Void.class, false));
		}
	}

	/** The area tree comes from ShopPrefs unless the back end has a newer version than the one kept. */
	public void getAreas(OperationCallback<List<Province>> cb) {
		// Version 0 is sent whenever no area list is kept, even if a version number is stored, so
		// a version left without its list is never sent as current.
		long version = ShopPrefs.getAreaList() == null ? 0 : ShopPrefs.getAreaVersion();
		api.queryGis(version, new Reply<List<Province>>(cb, Province.class, true) {
			Object read(String json) {
				return cachedList(json, Province.class);
			}
		});
	}

	public void getOrdersStatisticInfo(OperationCallback<List<OrderStatistic>> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.queryOrderCount(buyerId, new Reply<List<OrderStatistic>>(cb, OrderStatistic.class, true));
		}
	}

	public void getOrders(OrderListQuerier q, OperationCallback<List<Order>> cb) {
		String buyerId;
		if (!invalid(q, cb) && (buyerId = buyer(cb)) != null) {
			api.queryOrders(buyerId, q.status.getValue(), q.pageSize, q.pageIndex, q.keyword,
					new Reply<List<Order>>(cb, Order.class, true));
		}
	}

	public void getOrderDetail(long orderId, OperationCallback<OrderDetail> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.queryOrderDetails(buyerId, orderId, new Reply<OrderDetail>(cb, OrderDetail.class, false));
		}
	}

	public void modifyOrderStatus(long orderId, OrderOperator orderOperator, OperationCallback<Void> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.updateOrderStatus(buyerId, orderId, orderOperator.getValue(), new Reply<Void>(cb, Void.class, false));
		}
	}

	public void getPreRefund(long orderCommodityId, OperationCallback<PreRefund> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.preRefundApply(buyerId, orderCommodityId, new Reply<PreRefund>(cb, PreRefund.class, false));
		}
	}

	public void refund(RefundBuilder b, OperationCallback<Long> cb) {
		String buyerId;
		if (!invalid(b, cb) && (buyerId = buyer(cb)) != null) {
			api.submitRefund(buyerId, b.orderCommodityId, b.refundType.getValue(), b.refundReason, b.refundFee,
					b.refundDesc, b.refundImgUrls, new Reply<Long>(cb, Long.class, false));
		}
	}

	public void queryExpress(String transportId, OperationCallback<ExpressInfo> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.queryTransportDescribe(buyerId, transportId, new Reply<ExpressInfo>(cb, ExpressInfo.class, false));
		}
	}

	public void addComment(CommentBuilder b, OperationCallback<Void> cb) {
		String buyerId;
		if (!invalid(b, cb) && (buyerId = buyer(cb)) != null) {
			api.addComment(b.orderId, buyerId, b.commentList, new Reply<Void>(cb, Void.class, false));
		}
	}

	public void getCoupons(CouponQuerier q, OperationCallback<List<Coupon>> cb) {
		String buyerId;
		if (!invalid(q, cb) && (buyerId = buyer(cb)) != null) {
			api.queryCouponStrategies(buyerId, q.status.getValue(), q.pageSize, q.pageIndex,
					new Reply<List<Coupon>>(cb, Coupon.class, true));
		}
	}

	public void getReceivableCoupons(ReceivableCouponQuerier q, OperationCallback<ReceivableCoupons> cb) {
		String buyerId;
		if (!invalid(q, cb) && (buyerId = buyer(cb)) != null) {
			api.queryObtainableCoupons(buyerId, q.pageSize, q.pageIndex,
					new Reply<ReceivableCoupons>(cb, ReceivableCoupons.class, false));
		}
	}

	public void receiveCoupon(long couponId, OperationCallback<Void> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.obtainCoupon(buyerId, couponId, new Reply<Void>(cb, Void.class, false));
		}
	}

	public void getRefunds(RefundQuerier q, OperationCallback<List<Refund>> cb) {
		String buyerId;
		if (!invalid(q, cb) && (buyerId = buyer(cb)) != null) {
			api.queryRefunds(buyerId, q.keyword, q.pageSize, q.pageIndex, new Reply<List<Refund>>(cb, Refund.class, true));
		}
	}

	public void getRefundDetail(long refundId, OperationCallback<RefundDetail> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.queryRefundDetail(buyerId, refundId, new Reply<RefundDetail>(cb, RefundDetail.class, false));
		}
	}

	public void cancelRefund(long refundId, OperationCallback<Void> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.cancelRefund(buyerId, refundId, new Reply<Void>(cb, Void.class, false));
		}
	}

	public void fillInExpressInfo(long orderCommodityId, String expressNo, long expressCompanyId,
			DeliveryType deliveryType, OperationCallback<Void> cb) {
		String buyerId = buyer(cb);
		if (buyerId != null) {
			api.operateRefundTransport(buyerId, orderCommodityId, expressNo, expressCompanyId,
					deliveryType == null ? null : deliveryType.getValue(), new Reply<Void>(cb, Void.class, false));
		}
	}

	/** The companies come from ShopPrefs unless the back end has a newer version than the one kept. */
	public void getExpressCompanies(OperationCallback<List<ExpressCompany>> cb) {
		long version = ShopPrefs.getExpressCompanyList() == null ? 0 : ShopPrefs.getExpressCompanyVersion();
		api.queryTransportCompanies(version, new Reply<List<ExpressCompany>>(cb, ExpressCompany.class, true) {
			Object read(String json) {
				return cachedList(json, ExpressCompany.class);
			}
		});
	}

	/** The areas or express companies that the answer carries, kept in ShopPrefs with their version; the kept ones when it carries none. */
	private <E> ArrayList<E> cachedList(String json, Class<E> cls) {
		HashMap<String, Object> res = hashon.fromJson(json);
		// Only Province goes to the area slots; any other class is kept as express companies.
		boolean areas = cls == Province.class;
		// With no list in the answer the kept one is returned. If nothing is kept, that null makes
		// Reply fail with C_RESPONSE_DATA_ABNORMAL.
		if (res.get("list") == null) {
			return (ArrayList<E>) (areas ? ShopPrefs.getAreaList() : ShopPrefs.getExpressCompanyList());
		}
		// fromObject writes the list back to JSON so readList can parse it into typed elements.
		ArrayList<E> list = readList(hashon.fromObject(res.get("list")), cls);
		// A missing version is stored as 0.
		long version = ResHelper.forceCast(res.get("version"), 0L);
		if (areas) {
			ShopPrefs.setAreaList((ArrayList<Province>) list);
			ShopPrefs.setAreaVersion(version);
		} else {
			ShopPrefs.setExpressCompanyList((ArrayList<ExpressCompany>) list);
			ShopPrefs.setExpressCompanyVersion(version);
		}
		return list;
	}

	public void uploadImage(String imgFilePath, OperationCallback<String> cb) {
		imageUploader.upload(imgFilePath, cb);
	}

	/**
	 * For each property, the values that some commodity carries together with the values selected
	 * for the other properties (SelectableProperty), and the values that none does
	 * (UnselectableProperty).
	 */
	public void getSelectableProperties(Product product, List<SelectedProperty> selected,
			OperationCallback<List<? extends ProductProperty>> cb) {
		if (product == null || product.getProperties() == null) {
			fail(cb, new ShopException(ShopError.C_MISSING_REQUIRED_PARAMS));
			return;
		}
		ArrayList<ProductProperty> result = new ArrayList<ProductProperty>();
		for (ProductProperty property : product.getProperties()) {
			// Example: color red carries commodities {1,2} and blue {3}, size S {1,3} and M {2},
			// with size=M selected. For color, ids skips the size key's own selection? No: it
			// skips color, leaving {2}, so red is selectable and blue unselectable. For size,
			// nothing else is selected, ids is null, and both sizes stay selectable.
			HashSet<Long> ids = carriers(product, selected, property.getPropertyKey());
			SelectableProperty selectable = new SelectableProperty();
			UnselectableProperty unselectable = new UnselectableProperty();
			selectable.setPropertyKey(property.getPropertyKey());
			unselectable.setPropertyKey(property.getPropertyKey());
			for (ProductPropertyValue value : property.getPropertyValues()) {
				// With ids null every value stays selectable; otherwise a value is selectable when
				// it shares at least one commodity with ids.
				if (ids == null || !Collections.disjoint(ids, value.getCommodityIds())) {
					selectable.appendPropertyValue(value);
				} else {
					unselectable.appendPropertyValue(value);
				}
			}
			// Each kind is added only when its getPropertyValues() is non-null, so one property
			// can give a selectable entry, an unselectable one, or both.
			if (selectable.getPropertyValues() != null) {
				result.add(selectable);
			}
			if (unselectable.getPropertyValues() != null) {
				result.add(unselectable);
			}
		}
		succeed(cb, (List<? extends ProductProperty>) result);
	}

	/** The commodity that carries a value selected for every property of the product. */
	public void specifyCommodity(Product product, List<SelectedProperty> selected, OperationCallback<Commodity> cb) {
		// Every property needs a selection; fewer selections than properties fail before any
		// matching is done.
		if (product == null || product.getProperties() == null || selected == null
				|| selected.size() < product.getProperties().size()) {
			fail(cb, new ShopException(ShopError.C_MISSING_REQUIRED_PARAMS));
			return;
		}
		HashSet<Long> ids = carriers(product, selected, null);
		// With color=red carrying {1,2} and size=M carrying {2}, ids is {2} and commodity 2 is
		// returned. An empty set or several ids fall through to C_ILLEGAL_PARAMS.
		if (ids.size() == 1 && product.getCommodityList() != null) {
			for (Commodity commodity : product.getCommodityList()) {
				if (ids.contains(commodity.getCommodityId())) {
					succeed(cb, commodity);
					return;
				}
			}
		}
		fail(cb, new ShopException(ShopError.C_ILLEGAL_PARAMS));
	}

	/** The ids of the commodities that carry every selected value but the one for skippedKey; null when nothing limits them. */
	private HashSet<Long> carriers(Product product, List<SelectedProperty> selected, String skippedKey) {
		// Stays null until the first selection that is counted, so a null or empty selection list,
		// or one whose only entry is skipped, returns null.
		HashSet<Long> ids = null;
		for (SelectedProperty s : selected == null ? new ArrayList<SelectedProperty>() : selected) {
			// A null skippedKey never equals a key, so specifyCommodity counts every selection.
			if (s.getPropertyKey().equals(skippedKey)) {
				continue;
			}
			// Stays empty when the selected value isn't found, which empties ids and rules out
			// every commodity. If several values match, the last one wins.
			List<Long> carried = new ArrayList<Long>();
			for (ProductProperty property : product.getProperties()) {
				for (ProductPropertyValue value : property.getPropertyValues()) {
					if (property.getPropertyKey().equals(s.getPropertyKey())
							&& value.getPropertyValue().equals(s.getPropertyValue())) {
						carried = value.getCommodityIds();
					}
				}
			}
			if (ids == null) {
				// Copied into a new set so that retainAll below never changes the product's own
				// commodity id lists.
				ids = new HashSet<Long>(carried);
			} else {
				ids.retainAll(carried);
			}
		}
		return ids;
	}

	public ShopUser getCurrentUser() {
		return UserManager.getInstance().getUser();
	}

	public void addUserWatcher(ShopSDK.UserWatcher watcher) {
		UserManager.getInstance().setUserWatcher(watcher);
	}

	public void clearUserWatcher() {
		UserManager.getInstance().clearUserWatcher();
	}

	/** Fails the callback when the builder is missing or breaks one of its rules. */
	private boolean invalid(BaseBuilder builder, OperationCallback<?> cb) {
		ShopError error = null;
		// Legality is checked only when required fields are present, so one builder yields one
		// error. A null builder counts as missing params.
		if (builder == null || !builder.checkRequired()) {
			error = ShopError.C_MISSING_REQUIRED_PARAMS;
		} else if (!builder.checkLegality()) {
			error = ShopError.C_ILLEGAL_PARAMS;
		}
		if (error != null) {
			fail(cb, new ShopException(error));
		}
		// True means the callback has already been failed and the caller must not send the
		// request.
		return error != null;
	}

	/** The signed-in user's id; null, with the callback failed, when nobody is signed in. */
	private String buyer(OperationCallback<?> cb) {
		ShopUser user = getCurrentUser();
		if (user.isAnonymous()) {
			fail(cb, new ShopException(ShopError.C_USER_NOT_LOGGED_IN));
			return null;
		}
		return user.getId();
	}

	/**
	 * For cart calls: the signed-in id, or null for an anonymous user, whose id cartAnon() gives
	 * instead.
	 */
	private String cartBuyer() {
		ShopUser user = getCurrentUser();
		return user.isAnonymous() ? null : user.getId();
	}

	private String cartAnon() {
		ShopUser user = getCurrentUser();
		return user.isAnonymous() ? user.getId() : null;
	}

	private <E> ArrayList<E> readList(String json, Class<E> cls) {
		// Array.newInstance(cls, 0).getClass() yields the array class for cls, so Hashon can parse
		// a JSON array into typed elements. The fixed-size Arrays.asList view is copied into a
		// modifiable ArrayList.
		E[] items = (E[]) hashon.fromJson(json, Array.newInstance(cls, 0).getClass());
		return new ArrayList<E>(Arrays.asList(items));
	}

	private <T> void succeed(final OperationCallback<T> cb, final T data) {
		// Results go out as a UIHandler message rather than a direct call. A null callback is
		// tolerated and the result is dropped; fail() below follows the same pattern.
		UIHandler.sendEmptyMessage(0, new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				if (cb != null) {
					cb.onSuccess(data);
				}
				return false;
			}
		});
	}

	private void fail(final OperationCallback<?> cb, final Throwable t) {
		UIHandler.sendEmptyMessage(0, new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				if (cb != null) {
					cb.onFailed(t);
				}
				return false;
			}
		});
	}

	/** Reads the answer into cls (a list of cls when list is set); an answer that can't be read fails with C_RESPONSE_DATA_ABNORMAL. */
	private class Reply<T> implements RequestCallBack {
		private final OperationCallback<T> cb;
		/**
		 * Class<?> rather than Class<T>: list replies hold the element class, and payOrder reads a
		 * HashMap for a PayResult callback.
		 */
		private final Class<?> cls;
		private final boolean list;

		Reply(OperationCallback<T> cb, Class<?> cls, boolean list) {
			this.cb = cb;
			this.cls = cls;
			this.list = list;
		}

		/**
		 * Replaced by getAreas and getExpressCompanies so they read through the ShopPrefs cache.
		 */
		Object read(String json) {
			return list ? readList(json, cls) : hashon.fromJson(json, cls);
		}

		/**
		 * Replaced in payOrder and reportPaid so the chain continues instead of reporting the
		 * parsed data.
		 */
		void done(Object data) {
			succeed(cb, (T) data);
		}

		public void onComplete(String json) {
			Object data = null;
			try {
				// Void.class skips parsing and reports null as success. Any exception thrown from
				// read is only logged and leaves data null.
				data = cls == Void.class ? null : read(json);
			} catch (Throwable t) {
				ShopLog.getInstance().w(t);
			}
			if (data == null && cls != Void.class) {
				fail(cb, new ShopException(ShopError.C_RESPONSE_DATA_ABNORMAL));
			} else {
				done(data);
			}
		}

		public void onException(ShopException e) {
			// Request errors reach the callback unchanged.
			fail(cb, e);
		}
	}
}
