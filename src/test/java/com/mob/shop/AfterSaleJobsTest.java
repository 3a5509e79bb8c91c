/*
 * Drives ShopSDK's after-sale calls against the seeded back end: express tracking, refunds,
 * comments and coupons. The base-class helpers shape every call: ok returns a successful
 * callback's value, done expects plain success, and refused expects a given status code and
 * message. Within each test the steps change back-end state in sequence, so later assertions
 * depend on earlier ones. For example, a refund is opened and then closed, and a coupon is taken
 * and then refused.
 */
package com.mob.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mob.shop.datatype.CommentStarts;
import com.mob.shop.datatype.Commented;
import com.mob.shop.datatype.CouponStatus;
import com.mob.shop.datatype.DeliveryType;
import com.mob.shop.datatype.ExpressStatus;
import com.mob.shop.datatype.LimitType;
import com.mob.shop.datatype.RefundStatus;
import com.mob.shop.datatype.RefundType;
import com.mob.shop.datatype.builder.CommentBuilder;
import com.mob.shop.datatype.builder.CommentQuerier;
import com.mob.shop.datatype.builder.CouponQuerier;
import com.mob.shop.datatype.builder.ReceivableCouponQuerier;
import com.mob.shop.datatype.builder.RefundBuilder;
import com.mob.shop.datatype.builder.RefundQuerier;
import com.mob.shop.datatype.entity.BaseComment;
import com.mob.shop.datatype.entity.CommentList;
import com.mob.shop.datatype.entity.Coupon;
import com.mob.shop.datatype.entity.ExpressCompany;
import com.mob.shop.datatype.entity.ExpressInfo;
import com.mob.shop.datatype.entity.OrderDetail;
import com.mob.shop.datatype.entity.PreRefund;
import com.mob.shop.datatype.entity.ReceivableCoupons;
import com.mob.shop.datatype.entity.Refund;
import com.mob.shop.datatype.entity.RefundDetail;
import com.mob.shop.util.ShopPrefs;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Jobs 12 to 15 against the store back-end stand-in. */
public class AfterSaleJobsTest extends StoreTestBase {
    /**
     * Runs before each test, so every after-sale call below is made as the signed-in buyer.
     */
    @Before
    public void signInBuyer() {
        signIn();
    }

    @Test
    public void expressTraceAndCompaniesCachedByVersion() {
        // Delivery 9001 has a three-step trace. Its status reads delivered, and the latest-step
        // text matches the final delivery line.
        ExpressInfo info = ok(cb -> ShopSDK.queryExpress("9001", cb));
        assertEquals("Speedy Express", info.getExpressCompanyName());
        assertEquals(ExpressStatus.EXPRESS_DELIVERED, info.getExpressStatus());
        assertEquals(3, info.getExpressDescribe().size());
        assertEquals("Delivered to the door", info.getExpressDescribeLast());
        // An unknown delivery number is answered with 404 rather than with an empty trace.
        refused(404, "no delivery 777", cb -> ShopSDK.queryExpress("777", cb));

        // The first company fetch stores version 3 in ShopPrefs. The second fetch, made with that
        // version stored, must still yield both companies.
        List<ExpressCompany> companies = ok(cb -> ShopSDK.getExpressCompanies(cb));
        assertEquals(Arrays.asList("Speedy Express", "Parcel Post"), map(companies, ExpressCompany::getName));
        assertEquals(3, ShopPrefs.getExpressCompanyVersion());
        List<ExpressCompany> cached = ok(cb -> ShopSDK.getExpressCompanies(cb));
        assertEquals(2, cached.size());
    }

    /**
     * Re-reads a refund after each change. The id is the order commodity id, which is also what
     * refund returns.
     */
    private RefundDetail refundDetail(long id) {
        return ok(cb -> ShopSDK.getRefundDetail(id, cb));
    }

    @Test
    public void refundsAreAskedListedClosedAndReturned() {
        // The ceiling for order commodity 5002 is 11800 with no limit type, so the request for
        // 20000 is refused with 409.
        PreRefund pre = ok(cb -> ShopSDK.preRefund(5002, cb));
        assertEquals(11800, pre.getMaxRefundMoney());
        assertEquals(LimitType.NO_LIMIT, pre.getType());
        refused(409, "at most 11800", cb -> ShopSDK.refund(new RefundBuilder(5002, RefundType.REFUND_ONLY, "small", 20000, null, null), cb));
        // A request for 5900, under the 11800 ceiling, succeeds and returns 5002. Any further
        // request while this one is open is refused.
        long id = ok(cb -> ShopSDK.refund(new RefundBuilder(5002, RefundType.REFUND_ONLY, "Too small", 5900, "tight", null), cb));
        assertEquals(5002, id);
        refused(409, "has a refund open", cb -> ShopSDK.refund(new RefundBuilder(5002, RefundType.REFUND_ONLY, "again", 100, null, null), cb));

        // The list holds the new request for 5002 followed by the seeded one for 5003.
        List<Refund> refunds = ok(cb -> ShopSDK.getRefunds(new RefundQuerier(10, 1, null), cb));
        assertEquals(Arrays.asList(5002L, 5003L), map(refunds, Refund::getOrderCommodityId));
        RefundDetail asked = refundDetail(5002);
        assertEquals(RefundStatus.APPLYING, asked.getStatus());
        assertEquals("Refund requested", asked.getStatus().getDesc());
        assertEquals("Refund only", asked.getRefundType().getDesc());
        // Cancelling moves the applying refund to CLOSED.
        done(cb -> ShopSDK.cancelRefund(5002, cb));
        assertEquals(RefundStatus.CLOSED, refundDetail(5002).getStatus());

        // Refund 5003 starts with the seller agreed and waiting for the return. Return express
        // info is accepted only in that state, so the attempt on the closed 5002 is refused.
        RefundDetail agreed = refundDetail(5003);
        assertEquals("Seller agreed, waiting for the return", agreed.getStatus().getDesc());
        assertEquals("Return and refund", agreed.getRefundType().getDesc());
        refused(409, "waits for no return", cb -> ShopSDK.fillInExpressInfo(5002, "SE9", 1, DeliveryType.EXPRESS, cb));
        // Filing the return with company 2 (Parcel Post) moves the refund to DELIVERING. It also
        // adds a third history line naming the company and number. Once delivering, the refund can
        // no longer be cancelled.
        done(cb -> ShopSDK.fillInExpressInfo(5003, "SE9", 2, DeliveryType.EXPRESS, cb));
        RefundDetail returned = refundDetail(5003);
        assertEquals(RefundStatus.DELIVERING, returned.getStatus());
        assertEquals("Returned by Parcel Post, no. SE9", returned.getDescirbeList().get(2).getDescribe());
        refused(409, "can't be closed now", cb -> ShopSDK.cancelRefund(5003, cb));
    }

    @Test
    public void commentsOnACompletedOrderAreStoredAndShown() {
        // One three-star, anonymous comment for order commodity 5002 of order 1002.
        BaseComment comment = new BaseComment();
        comment.setOrderCommodityId(5002);
        comment.setCommentStars(CommentStarts.THREE);
        comment.setComment("Fine");
        comment.setAnonymity(true);
        done(cb -> ShopSDK.addComment(new CommentBuilder(1002, Arrays.asList(comment)), cb));

        // The three-star filter finds only this comment. Anonymity shows the buyer as Anonymous,
        // and the property text is the commodity's own.
        CommentList threeStars = ok(cb -> ShopSDK.getComments(new CommentQuerier(10, 1, 1, null, CommentStarts.THREE, null), cb));
        assertEquals(1, threeStars.getCount());
        assertEquals("Anonymous", threeStars.getList().get(0).getBuyerName());
        assertEquals("red S", threeStars.getList().get(0).getPropertyDescribe());
        // Storing the comment also marks the order line COMMENTED and raises the order's comment
        // count to 1.
        OrderDetail order = ok(cb -> ShopSDK.getOrderDetail(1002, cb));
        assertEquals(Commented.COMMENTED, order.getOrderCommodityList().get(0).getComment());
        assertEquals(1, order.getCommentCount());

        // The same comment again is refused. Order 1001, which is still waiting for receipt in the
        // seed, cannot be commented.
        refused(409, "commented already", cb -> ShopSDK.addComment(new CommentBuilder(1002, Arrays.asList(comment)), cb));
        refused(409, "can't be commented now", cb -> ShopSDK.addComment(new CommentBuilder(1001, Arrays.asList(comment)), cb));
    }

    /**
     * Lists the buyer's coupons of one status, first page of up to ten, as ids in the back end's
     * order.
     */
    private List<Long> couponIds(CouponStatus status) {
        List<Coupon> coupons = ok(cb -> ShopSDK.getCoupons(new CouponQuerier(10, 1, status), cb));
        return map(coupons, Coupon::getCouponId);
    }

    @Test
    public void couponsAreListedByStatusAndTaken() {
        // Seeded state: coupon 2 is usable, coupon 3 is expired, and one receivable coupon is
        // worth 1000.
        assertEquals(Arrays.asList(2L), couponIds(CouponStatus.RECEIVED_AND_USABLE));
        assertEquals(Arrays.asList(3L), couponIds(CouponStatus.EXPIRED));
        ReceivableCoupons receivable = ok(cb -> ShopSDK.getReceivableCoupons(new ReceivableCouponQuerier(10, 1), cb));
        assertEquals(1, receivable.getCount());
        assertEquals(1000, receivable.getList().get(0).getCouponMoney());

        // Taking coupon 1 puts it in the usable list ahead of 2 and removes it from the receivable
        // list.
        done(cb -> ShopSDK.receiveCoupon(1, cb));
        assertEquals(Arrays.asList(1L, 2L), couponIds(CouponStatus.RECEIVED_AND_USABLE));
        // The explicit type witness is needed because ok's result is used directly in a call
        // chain, where Java has no assignment target to infer the type from.
        assertTrue(ShopTestBase.<ReceivableCoupons>ok(cb -> ShopSDK.getReceivableCoupons(new ReceivableCouponQuerier(10, 1), cb))
                .getList().isEmpty());
        // Taking the same coupon again is refused with 409, and an unknown coupon with 404.
        refused(409, "coupon 1 can't be taken", cb -> ShopSDK.receiveCoupon(1, cb));
        refused(404, "no coupon 9", cb -> ShopSDK.receiveCoupon(9, cb));
    }
}
