/*
 * Stand-in for the store back end and its upload server, which can't be had here: an HTTP server on
 * this machine with one handler for each path that ShopApi calls. Its state is in memory, loaded from
 * store-seed.json, and every answer is computed from that state and the request. A good answer is
 * {"status":200,"res":...}; a refusal is a non-200 answer {"status":code,"error":text}.
 * Start it with: mvn -q compile exec:java -Dexec.mainClass=store.StoreServer -Dexec.arguments=8080
 */
package store;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.mob.tools.utils.Hashon;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class StoreServer {
    private static final Hashon JSON = new Hashon();

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Object> seed;
    private final Map<Long, Map<String, Object>> products = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> commodities = new HashMap<>();
    private final Map<String, Map<String, Object>> buyers = new HashMap<>();
    private final Map<String, List<Object>> carts = new HashMap<>();
    private final Map<Long, String> tickets = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Object> comments;
    private long nextId = 10000;

    interface Handler {
        Object handle(Map<String, Object> q);
    }

    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String text) {
            super(text);
            this.status = status;
        }
    }

    public StoreServer(int port) throws IOException {
        seed = JSON.fromJson(new String(StoreServer.class.getResourceAsStream("/store-seed.json").readAllBytes(), UTF_8));
        comments = ls(seed.get("comments"));
        routes();
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StoreServer server = new StoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Store back end on port " + server.getPort() + "; run the SDK with -Dshop.server=http://localhost:" + server.getPort());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        byte[] out;
        try {
            if (path.equals("/upload")) {
                out = JSON.fromObject(upload(ex)).getBytes(UTF_8);
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
            } else if (handlers.containsKey(path)) {
                Map<String, Object> q = JSON.fromJson(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                if (q == null) {
                    throw new Refusal(400, "the request is not JSON");
                }
                out = JSON.fromObject(obj("status", 200, "res", handlers.get(path).handle(q))).getBytes(UTF_8);
            } else {
                throw new Refusal(404, "no such path: " + path);
            }
        } catch (Refusal r) {
            code = r.status;
            out = JSON.fromObject(obj("status", code, "error", r.getMessage())).getBytes(UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = JSON.fromObject(obj("status", code, "error", "bad request: " + e)).getBytes(UTF_8);
        }
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void routes() {
        // catalog
        on("/productMallShow/queryCommodityByCondition", q -> {
            String key = keyword(q);
            List<Long> labels = ls(q.get("lableList")).stream().map(StoreServer::l).toList();
            long strategy = l(q.get("transportStrategyId"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : products.values()) {
                int price = i(p.get("minPrice"));
                if ((p.get("productName") + " " + p.get("productDescribe")).toLowerCase().contains(key)
                        && price >= i(q.get("minPrice")) && (i(q.get("maxPrice")) <= 0 || price <= i(q.get("maxPrice")))
                        && (strategy <= 0 || strategy == l(p.get("transportStrategyId")))
                        && ls(p.get("labelIds")).stream().map(StoreServer::l).toList().containsAll(labels)) {
                    found.add(summary(p));
                }
            }
            Comparator<Map<String, Object>> order = (a, b) -> 0;
            order = sort(order, "createAt", i(q.get("timeSort")));
            order = sort(order, "minPrice", i(q.get("priceSort")));
            found.sort(sort(order, "sales", i(q.get("salesSort"))));
            return page(found, q);
        });
        on("/productMallShow/queryProductDeatilById", q -> summary(product(l(q.get("productId")))));
        on("/productMallShow/queryCommodityDetailslByProductId", q -> product(l(q.get("productId"))));
        on("/productMallShow/queryLabels", q -> {
            List<Object> labels = ls(seed.get("labels"));
            return i(q.get("size")) > 0 ? labels.subList(0, Math.min(i(q.get("size")), labels.size())) : labels;
        });
        on("/productMallShow/queryTransportStrategy", q -> seed.get("transportStrategies"));
        on("/productMallSetting/queryGis", q -> versioned(m(seed.get("areas")), l(q.get("version"))));
        on("/productMallSetting/queryTransportCompany", q -> versioned(m(seed.get("expressCompanies")), l(q.get("version"))));
        on("/productMallSetting/queryCustomOrderFields", q -> seed.get("customFields"));

        // comments
        on("/productMallComment/queryComment", q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, Object>> found = new ArrayList<>();
            Map<String, Integer> byStars = new HashMap<>();
            int pictures = 0;
            int praise = 0;
            for (Object o : comments) {
                Map<String, Object> c = m(o);
                if (l(c.get("productId")) != l(q.get("productId"))) {
                    continue;
                }
                int stars = i(c.get("commentStars"));
                boolean picture = !ls(c.get("commentImgUrls")).isEmpty();
                int level = stars >= 4 ? 1 : stars == 3 ? 2 : 3;
                all.add(c);
                byStars.merge(String.valueOf(stars), 1, Integer::sum);
                pictures += picture ? 1 : 0;
                praise += level == 1 ? 1 : 0;
                if ((i(q.get("commentStars")) == 0 || i(q.get("commentStars")) == stars)
                        && (i(q.get("level")) == 0 || i(q.get("level")) == level)
                        && (i(q.get("havePicture")) == 0 || (i(q.get("havePicture")) == 1) == picture)) {
                    found.add(c);
                }
            }
            found.sort(Comparator.comparing((Map<String, Object> c) -> l(c.get("createAt"))).reversed());
            return obj("praiseRate", all.isEmpty() ? "0%" : Math.round(100.0 * praise / all.size()) + "%",
                    "count", found.size(), "picCommentCount", pictures, "countByStars", byStars, "list", page(found, q));
        });
        on("/productMallComment/addCommodityComment", q -> {
            Map<String, Object> buyer = buyer(q);
            Map<String, Object> order = order(buyer, l(q.get("orderId")));
            List<Object> list = ls(q.get("commentList"));
            if (i(order.get("status")) != 4 || list.isEmpty()) {
                throw new Refusal(409, "order " + order.get("orderId") + " can't be commented now");
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Object o : list) {
                Map<String, Object> line = line(order, l(m(o).get("orderCommodityId")));
                int stars = i(m(o).get("commentStars"));
                if (i(line.get("comment")) == 1 || lines.contains(line) || stars < 1 || stars > 5) {
                    throw new Refusal(409, "line " + line.get("orderCommodityId") + " is commented already or the stars are not 1 to 5");
                }
                lines.add(line);
            }
            for (int n = 0; n < list.size(); n++) {
                Map<String, Object> c = new LinkedHashMap<>(m(list.get(n)));
                Map<String, Object> line = lines.get(n);
                c.put("productId", line.get("productId"));
                c.put("commodityId", line.get("commodityId"));
                c.put("productName", line.get("productName"));
                c.put("propertyDescribe", line.get("propertyDescribe"));
                c.put("buyerName", Boolean.TRUE.equals(c.get("anonymity")) ? "Anonymous" : q.get("buyerId"));
                c.put("createAt", System.currentTimeMillis());
                comments.add(c);
                line.put("comment", 1);
                order.put("commentCount", i(order.get("commentCount")) + 1);
            }
            return null;
        });

        // cart
        on("/productMallShoppingCart/addCommodityToShoppingCart", q -> {
            List<Object> cart = cart(q);
            Map<String, Object> c = commodity(l(q.get("commodityId")));
            Map<String, Object> line = null;
            for (Object o : cart) {
                line = l(m(o).get("commodityId")) == l(c.get("commodityId")) ? m(o) : line;
            }
            if (i(q.get("count")) <= 0) {
                throw new Refusal(400, "count must be positive");
            }
            if (line == null) {
                line = obj("cartCommodityId", nextId++, "commodityId", c.get("commodityId"), "count", 0);
                cart.add(line);
            }
            line.put("count", inStock(c, i(q.get("count")) + i(line.get("count"))));
            return line.get("cartCommodityId");
        });
        on("/productMallShoppingCart/showShoppingCart", q -> {
            List<Object> lines = new ArrayList<>();
            for (Object o : cart(q)) {
                Map<String, Object> c = commodity(l(m(o).get("commodityId")));
                Map<String, Object> line = new LinkedHashMap<>(c);
                line.putAll(m(o));
                line.put("status", i(line.get("count")) > i(c.get("usableStock")) ? 2 : 0);
                lines.add(line);
            }
            return lines;
        });
        on("/productMallShoppingCart/updateCommodityCountNumToShoppingCart", q -> {
            List<Object> cart = cart(q);
            Map<Object, Integer> counts = new HashMap<>();
            for (Object o : ls(q.get("cartCommodityList"))) {
                Map<String, Object> line = cartLine(cart, l(m(o).get("cartCommodityId")));
                if (i(m(o).get("count")) <= 0) {
                    throw new Refusal(400, "count must be positive");
                }
                counts.put(line, inStock(commodity(l(line.get("commodityId"))), i(m(o).get("count"))));
            }
            counts.forEach((line, count) -> m(line).put("count", count));
            return null;
        });
        on("/productMallShoppingCart/deleteCommodityToShoppingCart", q -> {
            List<Object> cart = cart(q);
            List<Object> gone = new ArrayList<>();
            for (Object id : ls(q.get("cartCommodityList"))) {
                gone.add(cartLine(cart, l(id)));
            }
            cart.removeAll(gone);
            return null;
        });

        // addresses
        on("/productMallBuyerBourn/queryBuyerShipping", q -> buyer(q).get("addresses"));
        on("/productMallBuyerBourn/addorUpdateBuyerShipping", q -> saveAddress(buyer(q), q));
        on("/productMallBuyerBourn/deleteBuyerShipping", q -> {
            Map<String, Object> buyer = buyer(q);
            ls(buyer.get("addresses")).remove(address(buyer, l(q.get("shippingAddrId"))));
            return null;
        });

        // coupons
        on("/productMallCouponStrategy/queryCouponStrategyByUserAndStatus", q -> {
            Map<String, Object> buyer = buyer(q);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object o : ls(seed.get("coupons"))) {
                Map<String, Object> c = coupon(buyer, m(o), -1);
                if (c.get("status") != null && i(c.get("status")) == i(q.get("status"))) {
                    found.add(c);
                }
            }
            return page(found, q);
        });
        on("/productMallCouponStrategy/queryAllowObtainCouponStrategyByBuyer", q -> {
            Map<String, Object> buyer = buyer(q);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object o : ls(seed.get("coupons"))) {
                Map<String, Object> c = coupon(buyer, m(o), -1);
                if (Objects.equals(c.get("status"), 0)) {
                    found.add(c);
                }
            }
            return obj("count", found.size(), "list", page(found, q));
        });
        on("/productMallCouponStrategy/obtainCouponStrategy", q -> {
            Map<String, Object> buyer = buyer(q);
            Map<String, Object> coupon = find(ls(seed.get("coupons")), "couponId", l(q.get("couponId")), 404, "no coupon " + q.get("couponId"));
            if (!Objects.equals(coupon(buyer, coupon, -1).get("status"), 0)) {
                throw new Refusal(409, "coupon " + q.get("couponId") + " can't be taken");
            }
            m(buyer.get("coupons")).put(String.valueOf(q.get("couponId")), false);
            return null;
        });
        on("/productMallCouponStrategy/queryOrderCouponStrategy", q -> {
            Map<String, Object> buyer = buyer(q);
            Map<String, Object> quote = quote(buyer, ls(q.get("orderCommodityList")), 0, null, false);
            List<Object> found = new ArrayList<>();
            for (Object o : ls(seed.get("coupons"))) {
                Map<String, Object> c = coupon(buyer, m(o), i(quote.get("totalMoney")));
                if (Objects.equals(c.get("status"), 1) || Objects.equals(c.get("status"), 3)) {
                    found.add(c);
                }
            }
            return found;
        });

        // orders
        on("/productMallOrder/preOrder", q -> quote(buyer(q), ls(q.get("orderCommodityList")), l(q.get("shippingAddrId")),
                ls(q.get("couponList")), Boolean.TRUE.equals(q.get("enableCoupon"))));
        on("/productMallOrder/orderConfirm", q -> {
            Map<String, Object> buyer = buyer(q);
            List<Object> coupons = ls(q.get("couponList"));
            Map<String, Object> quote = quote(buyer, ls(q.get("orderCommodityList")), l(q.get("shippingAddrId")), coupons, !coupons.isEmpty());
            for (String key : List.of("totalMoney", "totalFreight", "totalCoupon", "paidMoney", "totalCount")) {
                if (l(q.get(key)) != l(quote.get(key))) {
                    throw new Refusal(409, key + " is " + quote.get(key) + ", not " + q.get(key));
                }
            }
            if (i(quote.get("status")) != 0) {
                throw new Refusal(409, i(quote.get("status")) == 1 ? "not enough stock" : "no shipping address");
            }
            List<Object> cart = carts.getOrDefault("buyer:" + q.get("buyerId"), new ArrayList<>());
            for (Object o : ls(quote.get("orderCommodityList"))) {
                Map<String, Object> c = commodity(l(m(o).get("commodityId")));
                c.put("usableStock", i(c.get("usableStock")) - i(m(o).get("count")));
                c.put("commoditySales", i(c.get("commoditySales")) + i(m(o).get("count")));
                cart.removeIf(line -> l(m(line).get("commodityId")) == l(c.get("commodityId")));
            }
            for (Object c : coupons) {
                m(buyer.get("coupons")).put(String.valueOf(c), true);
            }
            return place(buyer, obj("orderId", nextId++, "status", 1, "createAt", System.currentTimeMillis(),
                    "buyerRemark", q.get("buyerRemark"), "customField", q.get("customField")), quote);
        });
        on("/productMallOrder/queryOrderCountBystatus", q -> {
            List<Object> orders = ls(buyer(q).get("orders"));
            List<Object> counts = new ArrayList<>();
            for (int status = 1; status <= 5; status++) {
                int count = 0;
                for (Object o : orders) {
                    count += i(m(o).get("status")) == status ? 1 : 0;
                }
                counts.add(obj("status", status, "count", count));
            }
            return counts;
        });
        on("/productMallOrder/queryOrdersDetailsByStatusOrKeyWord", q -> {
            String key = keyword(q);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object o : ls(buyer(q).get("orders"))) {
                Map<String, Object> order = m(o);
                if ((i(q.get("status")) == 0 || i(q.get("status")) == i(order.get("status")))
                        && ls(order.get("orderCommodityList")).stream()
                                .anyMatch(line -> ((String) m(line).get("productName")).toLowerCase().contains(key))) {
                    found.add(order);
                }
            }
            found.sort(Comparator.comparing((Map<String, Object> o) -> l(o.get("createAt"))).reversed());
            return page(found, q);
        });
        on("/productMallOrder/queryOrderDetailsById", q -> order(buyer(q), l(q.get("orderId"))));
        on("/productMallOrder/updateOrderStatusById", q -> {
            Map<String, Object> buyer = buyer(q);
            Map<String, Object> order = order(buyer, l(q.get("orderId")));
            int status = i(order.get("status"));
            int operation = i(q.get("status"));
            if (operation == 1 && status == 1) {
                order.put("status", 5);
                order.put("closeType", 1);
                for (Object line : ls(order.get("orderCommodityList"))) {
                    Map<String, Object> c = commodity(l(m(line).get("commodityId")));
                    c.put("usableStock", i(c.get("usableStock")) + i(m(line).get("count")));
                }
            } else if (operation == 3 && status == 3) {
                order.put("status", 4);
            } else if (operation == 2 && (status == 4 || status == 5)) {
                ls(buyer.get("orders")).remove(order);
            } else {
                throw new Refusal(409, "order " + order.get("orderId") + " in status " + status + " can't take operation " + operation);
            }
            return null;
        });
        on("/productMallOrder/appTicket", q -> {
            Map<String, Object> order = order(buyer(q), l(q.get("orderId")));
            if (i(order.get("status")) != 1 || l(q.get("paidMoney")) != l(order.get("paidMoney"))
                    || Boolean.TRUE.equals(order.get("freeOfCharge")) || q.get("appkey") == null) {
                throw new Refusal(409, "no ticket for order " + order.get("orderId") + " with amount " + q.get("paidMoney"));
            }
            String ticket = UUID.randomUUID().toString();
            tickets.put(l(order.get("orderId")), ticket);
            return obj("ticket", ticket, "channel", q.get("channel"));
        });
        on("/productMallOrder/confimOrderResult", q -> {
            Map<String, Object> order = order(buyer(q), l(q.get("orderId")));
            if (i(order.get("status")) != 1) {
                throw new Refusal(409, "order " + order.get("orderId") + " is not waiting for payment");
            }
            if (i(q.get("payStatus")) == 0) {
                if (!Boolean.TRUE.equals(order.get("freeOfCharge"))
                        && (q.get("payTicket") == null || !q.get("payTicket").equals(tickets.get(l(order.get("orderId")))))) {
                    throw new Refusal(409, "no ticket issued for order " + order.get("orderId") + " was paid");
                }
                order.put("status", 2);
            }
            return null;
        });
        on("/productMallOrder/queryOrderTransportDescribe", q -> {
            for (Object o : ls(buyer(q).get("orders"))) {
                Map<String, Object> express = m(m(seed.get("expresses")).get(String.valueOf(m(o).get("transportId"))));
                if (String.valueOf(m(o).get("transportId")).equals(q.get("transportId")) && express != null) {
                    List<Object> trace = ls(express.get("trace"));
                    Map<String, Object> last = m(trace.get(trace.size() - 1));
                    return obj("transportId", m(o).get("transportId"), "expressNo", express.get("expressNo"),
                            "expressStatus", express.get("expressStatus"), "expressCompanyName", company(l(express.get("expressCompanyId"))),
                            "expressCreateAt", m(trace.get(0)).get("createAt"), "updateAt", last.get("createAt"),
                            "expressDescribeLast", last.get("describe"), "expressDescribe", trace);
                }
            }
            throw new Refusal(404, "no delivery " + q.get("transportId") + " for this buyer");
        });

        // refunds
        on("/productMallRefundOrder/preRefundApply", q -> {
            Map<String, Object> order = refundable(buyer(q), l(q.get("orderCommodityId")));
            Map<String, Object> line = line(order, l(q.get("orderCommodityId")));
            return obj("maxRefundMoney", line.get("paidMoney"), "freight", line.get("freight"),
                    "type", i(order.get("status")) == 2 ? 1 : 0, "orderCommodity", line);
        });
        on("/productMallRefundOrder/submitRefundApply", q -> {
            Map<String, Object> buyer = buyer(q);
            long id = l(q.get("orderCommodityId"));
            Map<String, Object> order = refundable(buyer, id);
            Map<String, Object> open = m(m(buyer.get("refunds")).get(String.valueOf(id)));
            if (open != null && i(open.get("status")) != 5) {
                throw new Refusal(409, "line " + id + " has a refund open");
            }
            if (i(q.get("refundFee")) <= 0 || i(q.get("refundFee")) > i(line(order, id).get("paidMoney"))) {
                throw new Refusal(409, "at most " + line(order, id).get("paidMoney") + " can be refunded");
            }
            if (i(q.get("refundType")) == 1 && i(order.get("status")) == 2) {
                throw new Refusal(409, "goods not delivered can't be returned");
            }
            return openRefund(buyer, order, q).get("orderCommodityId");
        });
        on("/productMallRefundOrder/queryRefundOrderList", q -> {
            String key = keyword(q);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object r : m(buyer(q).get("refunds")).values()) {
                if (((String) m(r).get("productName")).toLowerCase().contains(key)) {
                    found.add(m(r));
                }
            }
            found.sort(Comparator.comparing((Map<String, Object> r) -> l(r.get("createAt"))).reversed());
            return page(found, q);
        });
        on("/productMallRefundOrder/queryRefundOrderDetailById", q -> refund(buyer(q), l(q.get("orderCommodityId"))));
        on("/productMallRefundOrder/cancelRefundOrderDetailById", q -> {
            Map<String, Object> buyer = buyer(q);
            Map<String, Object> refund = refund(buyer, l(q.get("orderCommodityId")));
            if (i(refund.get("status")) > 2) {
                throw new Refusal(409, "the refund of line " + refund.get("orderCommodityId") + " can't be closed now");
            }
            history(refund, 5, "The buyer closed the refund");
            line(order(buyer, l(refund.get("orderId"))), l(refund.get("orderCommodityId"))).put("status", 0);
            return null;
        });
        on("/productMallRefundOrder/operateRefundOrderTransport", q -> {
            Map<String, Object> refund = refund(buyer(q), l(q.get("orderCommodityId")));
            if (i(refund.get("status")) != 1 || i(refund.get("refundType")) != 1 || q.get("transportId") == null) {
                throw new Refusal(409, "the refund of line " + refund.get("orderCommodityId") + " waits for no return");
            }
            refund.put("returnTransportId", q.get("transportId"));
            refund.put("returnExpressCompanyId", q.get("expressCompanyId"));
            refund.put("returnTransportType", q.get("transportType"));
            history(refund, 3, "Returned by " + company(l(q.get("expressCompanyId"))) + ", no. " + q.get("transportId"));
            return null;
        });
    }

    /** Builds the catalog and the seeded buyers from the seed data. */
    private void load() {
        for (Object o : ls(seed.get("products"))) {
            Map<String, Object> p = m(o);
            int min = Integer.MAX_VALUE;
            int max = 0;
            for (Object co : ls(p.get("commodityList"))) {
                Map<String, Object> c = m(co);
                StringBuilder describe = new StringBuilder();
                for (Object property : ls(p.get("properties"))) {
                    for (Object value : ls(m(property).get("propertyValues"))) {
                        if (ls(m(value).get("commodityIds")).stream().anyMatch(id -> l(id) == l(c.get("commodityId")))) {
                            describe.append(describe.length() > 0 ? " " : "").append(m(value).get("propertyValue"));
                        }
                    }
                }
                c.put("propertyDescribe", describe.toString());
                c.put("productId", p.get("productId"));
                c.put("productName", p.get("productName"));
                c.put("imgUrl", p.get("imgUrl"));
                commodities.put(l(c.get("commodityId")), c);
                min = Math.min(min, i(c.get("currentCost")));
                max = Math.max(max, i(c.get("currentCost")));
            }
            List<Object> labels = new ArrayList<>();
            for (Object label : ls(seed.get("labels"))) {
                if (ls(p.get("labelIds")).contains(m(label).get("labelId"))) {
                    labels.add(label);
                }
            }
            p.put("minPrice", min);
            p.put("maxPrice", max);
            p.put("labels", labels);
            products.put(l(p.get("productId")), p);
        }
        m(seed.get("buyers")).forEach((id, value) -> {
            Map<String, Object> buyer = buyer(obj("buyerId", id));
            Map<String, Object> b = m(value);
            m(buyer.get("coupons")).putAll(m(b.get("coupons")));
            for (Object a : ls(b.get("addresses"))) {
                saveAddress(buyer, m(a));
            }
            for (Object o : ls(b.get("orders"))) {
                place(buyer, m(o), quote(buyer, ls(m(o).get("lines")), 0, null, false));
            }
            for (Object r : ls(b.get("refunds"))) {
                Map<String, Object> refund = openRefund(buyer, refundable(buyer, l(m(r).get("orderCommodityId"))), m(r));
                history(refund, i(m(r).get("status")), "The seller agreed");
            }
        });
    }

    /** A buyer's state, made on first use; a request without a buyer is refused. */
    private Map<String, Object> buyer(Map<String, Object> q) {
        Object id = q.get("buyerId");
        if (id == null || id.toString().isEmpty()) {
            throw new Refusal(401, "sign in first");
        }
        return buyers.computeIfAbsent(id.toString(), k -> obj("coupons", new HashMap<String, Object>(),
                "addresses", new ArrayList<>(), "orders", new ArrayList<>(), "refunds", new LinkedHashMap<String, Object>()));
    }

    private Map<String, Object> product(long id) {
        Map<String, Object> p = products.get(id);
        if (p == null) {
            throw new Refusal(404, "no product " + id);
        }
        return p;
    }

    private Map<String, Object> summary(Map<String, Object> p) {
        Map<String, Object> s = new LinkedHashMap<>(p);
        s.remove("commodityList");
        s.remove("properties");
        return s;
    }

    private Map<String, Object> commodity(long id) {
        Map<String, Object> c = commodities.get(id);
        if (c == null) {
            throw new Refusal(404, "no commodity " + id);
        }
        return c;
    }

    private int inStock(Map<String, Object> c, int count) {
        if (count > i(c.get("usableStock"))) {
            throw new Refusal(409, "only " + c.get("usableStock") + " of commodity " + c.get("commodityId") + " left");
        }
        return count;
    }

    private List<Object> cart(Map<String, Object> q) {
        String owner = q.get("buyerId") != null ? "buyer:" + q.get("buyerId") : q.get("anonId") != null ? "anon:" + q.get("anonId") : null;
        if (owner == null) {
            throw new Refusal(400, "no buyer or anonymous id");
        }
        return carts.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private Map<String, Object> cartLine(List<Object> cart, long id) {
        return find(cart, "cartCommodityId", id, 404, "no cart line " + id);
    }

    private Object versioned(Map<String, Object> data, long version) {
        return version >= l(data.get("version")) ? obj("version", data.get("version")) : data;
    }

    private String company(long id) {
        return (String) find(ls(m(seed.get("expressCompanies")).get("list")), "expressCompanyId", id, 404,
                "no express company " + id).get("name");
    }

    /** Adds an address, or changes the buyer's address that q names; one address at most is the default. */
    private Map<String, Object> saveAddress(Map<String, Object> buyer, Map<String, Object> q) {
        Map<String, Object> province = area(ls(m(seed.get("areas")).get("list")), q.get("province"));
        Map<String, Object> city = area(ls(province.get("children")), q.get("city"));
        Map<String, Object> district = area(ls(city.get("children")), q.get("district"));
        for (String key : List.of("realName", "telephone", "street")) {
            if (q.get(key) == null || q.get(key).toString().isEmpty()) {
                throw new Refusal(400, key + " is missing");
            }
        }
        Map<String, Object> addr = q.get("shippingAddrId") == null ? obj("shippingAddrId", nextId++)
                : address(buyer, l(q.get("shippingAddrId")));
        if (!ls(buyer.get("addresses")).contains(addr)) {
            ls(buyer.get("addresses")).add(addr);
        }
        if (Boolean.TRUE.equals(q.get("defaultAddr"))) {
            ls(buyer.get("addresses")).forEach(a -> m(a).put("defaultAddr", false));
        }
        for (String key : List.of("realName", "telephone", "street", "defaultAddr")) {
            addr.put(key, q.get(key));
        }
        addr.put("province", obj("id", province.get("id"), "name", province.get("name")));
        addr.put("city", obj("id", city.get("id"), "name", city.get("name")));
        addr.put("district", obj("id", district.get("id"), "name", district.get("name")));
        return addr;
    }

    private Map<String, Object> area(List<Object> areas, Object ref) {
        long id = ref instanceof Map ? l(m(ref).get("id")) : l(ref);
        return find(areas, "id", id, 400, "unknown area " + id);
    }

    private Map<String, Object> address(Map<String, Object> buyer, long id) {
        return find(ls(buyer.get("addresses")), "shippingAddrId", id, 404, "no shipping address " + id);
    }

    /**
     * The coupon as the buyer sees it: status RECEIVABLE (0) when not taken and still valid, none when
     * neither; USED, EXPIRED or RECEIVED_AND_USABLE when taken. With money at 0 or more, also whether it
     * can take that much off an order.
     */
    private Map<String, Object> coupon(Map<String, Object> buyer, Map<String, Object> coupon, int money) {
        Map<String, Object> c = new LinkedHashMap<>(coupon);
        Object used = m(buyer.get("coupons")).get(String.valueOf(c.get("couponId")));
        long now = System.currentTimeMillis();
        boolean expired = now > l(c.get("validEndAt")) || now < l(c.get("validBeginAt"));
        c.put("status", used == null ? (expired ? null : (Object) 0) : (Object) (Boolean.TRUE.equals(used) ? 2 : expired ? 3 : 1));
        if (money >= 0) {
            c.put("available", used != null && c.get("status").equals(1) && money >= i(c.get("lowerLimit")));
            c.put("unavailability", used == null ? (Object) 0 : expired ? (Object) 1 : money < i(c.get("lowerLimit")) ? (Object) 2 : null);
        }
        return c;
    }

    /**
     * Prices the lines: cost, freight by each product's transport strategy, stock; then the coupons
     * asked, or the best one the buyer holds when none is asked; then the shipping address, the
     * default one when none is named.
     */
    private Map<String, Object> quote(Map<String, Object> buyer, List<Object> items, long addrId, List<Object> couponIds,
            boolean enableCoupon) {
        List<Object> lines = new ArrayList<>();
        int count = 0;
        int money = 0;
        int freight = 0;
        boolean stocked = true;
        for (Object o : items) {
            Map<String, Object> c = commodity(l(m(o).get("commodityId")));
            int n = i(m(o).get("count"));
            long strategy = l(product(l(c.get("productId"))).get("transportStrategyId"));
            int lineFreight = 0;
            for (Object s : ls(seed.get("transportStrategies"))) {
                lineFreight += l(m(s).get("transportStrategyId")) == strategy ? i(m(s).get("freight")) : 0;
            }
            if (n <= 0) {
                throw new Refusal(400, "count must be positive");
            }
            stocked &= n <= i(c.get("usableStock"));
            Map<String, Object> line = new LinkedHashMap<>(c);
            line.putAll(obj("count", n, "freight", lineFreight, "paidMoney", i(c.get("currentCost")) * n + lineFreight,
                    "totalCoupon", 0, "status", n <= i(c.get("usableStock")) ? 0 : 2, "comment", 0,
                    "orderCommodityId", m(o).get("orderCommodityId")));
            lines.add(line);
            count += n;
            money += i(c.get("currentCost")) * n;
            freight += lineFreight;
        }
        List<Object> used = new ArrayList<>();
        int off = 0;
        for (Object o : ls(seed.get("coupons"))) {
            Map<String, Object> c = coupon(buyer, m(o), money);
            boolean asked = couponIds != null && couponIds.stream().anyMatch(id -> l(id) == l(c.get("couponId")));
            if (enableCoupon && asked && !Boolean.TRUE.equals(c.get("available"))) {
                throw new Refusal(409, "coupon " + c.get("couponId") + " can't be used on this order");
            }
            boolean best = (couponIds == null || couponIds.isEmpty()) && Boolean.TRUE.equals(c.get("available"))
                    && (used.isEmpty() || i(c.get("couponMoney")) > off);
            if (enableCoupon && (asked || best)) {
                used.removeIf(x -> best);
                off = best ? i(c.get("couponMoney")) : off + i(c.get("couponMoney"));
                used.add(obj("couponId", c.get("couponId")));
            }
        }
        off = Math.min(off, money);
        Map<String, Object> addr = addrId > 0 ? address(buyer, addrId) : null;
        for (Object a : ls(buyer.get("addresses"))) {
            addr = addr == null && Boolean.TRUE.equals(m(a).get("defaultAddr")) ? m(a) : addr;
        }
        return obj("totalCount", count, "totalMoney", money, "totalFreight", freight, "totalCoupon", off,
                "paidMoney", money + freight - off, "shippingAddrInfo", addr, "status", !stocked ? 1 : addr == null ? 2 : 0,
                "orderCommodityList", lines, "couponsList", used);
    }

    /** Records an order made of the quote's lines; order holds its id, status, time and the buyer's remark. */
    private Map<String, Object> place(Map<String, Object> buyer, Map<String, Object> order, Map<String, Object> quote) {
        Map<String, Object> o = obj("orderId", order.get("orderId"), "createAt", order.get("createAt"), "status", order.get("status"),
                "transportId", order.get("transportId"), "expiration", 1800, "commentCount", 0, "refundCount", 0,
                "freeOfCharge", i(quote.get("paidMoney")) == 0, "customField", order.get("customField"),
                "buyerRemark", order.get("buyerRemark"), "shippingAddr", quote.get("shippingAddrInfo"));
        for (String key : List.of("totalMoney", "totalFreight", "totalCoupon", "paidMoney", "totalCount", "orderCommodityList")) {
            o.put(key, quote.get(key));
        }
        for (Object line : ls(o.get("orderCommodityList"))) {
            if (m(line).get("orderCommodityId") == null) {
                m(line).put("orderCommodityId", nextId++);
            }
        }
        ls(buyer.get("orders")).add(0, o);
        return o;
    }

    private Map<String, Object> order(Map<String, Object> buyer, long id) {
        return find(ls(buyer.get("orders")), "orderId", id, 404, "no order " + id);
    }

    private Map<String, Object> line(Map<String, Object> order, long orderCommodityId) {
        return find(ls(order.get("orderCommodityList")), "orderCommodityId", orderCommodityId, 404,
                "no line " + orderCommodityId + " in order " + order.get("orderId"));
    }

    /** The paid order (waiting for delivery, delivered or completed) that holds the line. */
    private Map<String, Object> refundable(Map<String, Object> buyer, long orderCommodityId) {
        for (Object o : ls(buyer.get("orders"))) {
            for (Object line : ls(m(o).get("orderCommodityList"))) {
                if (l(m(line).get("orderCommodityId")) == orderCommodityId) {
                    if (i(m(o).get("status")) < 2 || i(m(o).get("status")) > 4) {
                        throw new Refusal(409, "order " + m(o).get("orderId") + " is not paid, or is closed");
                    }
                    return m(o);
                }
            }
        }
        throw new Refusal(404, "no order line " + orderCommodityId);
    }

    private Map<String, Object> openRefund(Map<String, Object> buyer, Map<String, Object> order, Map<String, Object> q) {
        Map<String, Object> line = line(order, l(q.get("orderCommodityId")));
        Map<String, Object> refund = obj("orderId", order.get("orderId"), "orderCommodityId", line.get("orderCommodityId"),
                "productName", line.get("productName"), "orderCommodityCount", line.get("count"), "paidMoney", line.get("paidMoney"),
                "propertyDescribe", line.get("propertyDescribe"), "imgUrl", line.get("imgUrl"), "refundFee", q.get("refundFee"),
                "refundType", q.get("refundType"), "refundReason", q.get("refundReason"), "refundDesc", q.get("refundDesc"),
                "refundImgUrls", q.get("refundImgUrls"), "createAt", System.currentTimeMillis(), "expiration", 7 * 24 * 3600,
                "descirbeList", new ArrayList<>());
        history(refund, 0, "The buyer asked for " + q.get("refundFee") + ": " + q.get("refundReason"));
        m(buyer.get("refunds")).put(String.valueOf(line.get("orderCommodityId")), refund);
        line.put("status", 5);
        order.put("refundCount", i(order.get("refundCount")) + 1);
        return refund;
    }

    private Map<String, Object> refund(Map<String, Object> buyer, long orderCommodityId) {
        Map<String, Object> refund = m(m(buyer.get("refunds")).get(String.valueOf(orderCommodityId)));
        if (refund == null) {
            throw new Refusal(404, "no refund " + orderCommodityId);
        }
        return refund;
    }

    private void history(Map<String, Object> refund, int status, String describe) {
        refund.put("status", status);
        ls(refund.get("descirbeList")).add(obj("createAt", System.currentTimeMillis(), "status", status, "describe", describe));
    }

    private Object upload(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        byte[] bytes = ex.getRequestBody().readAllBytes();
        if (params.get("product") == null || params.get("product").isEmpty() || bytes.length == 0) {
            throw new Refusal(400, "an upload needs a product tag and a file");
        }
        String name = (nextId++) + "-" + params.getOrDefault("name", "file");
        files.put(name, bytes);
        return obj("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + name);
    }

    private static Comparator<Map<String, Object>> sort(Comparator<Map<String, Object>> order, String key, int sort) {
        Comparator<Map<String, Object>> by = Comparator.comparing(p -> l(p.get(key)));
        return sort == 1 ? order.thenComparing(by) : sort == 2 ? order.thenComparing(by.reversed()) : order;
    }

    /** The request's keyWord in lower case; empty, so that it matches everything, when there is none. */
    private static String keyword(Map<String, Object> q) {
        return q.get("keyWord") == null ? "" : ((String) q.get("keyWord")).toLowerCase();
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, Object> q) {
        int size = i(q.get("pageSize"));
        int from = Math.max(0, (i(q.get("pageIndex")) - 1) * size);
        return size <= 0 ? all : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** The entry of list whose key holds id; refused with status and text when there is none. */
    private static Map<String, Object> find(List<Object> list, String key, long id, int status, String text) {
        for (Object o : list) {
            if (l(m(o).get(key)) == id) {
                return m(o);
            }
        }
        throw new Refusal(status, text);
    }

    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int n = 0; n < pairs.length; n += 2) {
            map.put((String) pairs[n], pairs[n + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> m(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> ls(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    static long l(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString());
    }

    static int i(Object o) {
        return (int) l(o);
    }
}
