/*
 * Checks the catalog calls of ShopSDK that need no signed-in user: product search with filters,
 * sorting and paging, transport strategies, labels, product and commodity detail, comment
 * filtering and image upload. It also checks how an answer of the wrong shape is reported. Results
 * are reduced with map to ordered id or name lists, so each assertion compares one list against
 * the seeded catalog.
 */
package com.mob.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mob.shop.biz.api.exception.ShopError;
import com.mob.shop.datatype.CommentLevel;
import com.mob.shop.datatype.CommentPic;
import com.mob.shop.datatype.CommentStarts;
import com.mob.shop.datatype.PriceSort;
import com.mob.shop.datatype.SalesSort;
import com.mob.shop.datatype.TimeSort;
import com.mob.shop.datatype.builder.CommentQuerier;
import com.mob.shop.datatype.builder.ProductQuerier;
import com.mob.shop.datatype.entity.CommentList;
import com.mob.shop.datatype.entity.Label;
import com.mob.shop.datatype.entity.Product;
import com.mob.shop.datatype.entity.TransportStrategy;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Jobs 1, 2, 3, 5 and 16 against the store back-end stand-in. */
public class CatalogJobsTest extends StoreTestBase {
    /**
     * Asks for the first page of ten with time and sales sorting off, so only the price sort
     * decides the order. Min and max of 0 set no price bounds, and strategy 0 applies no strategy
     * filter, which is why the first case returns all four products.
     */
    private List<Long> productIds(String keyword, int min, int max, long strategy, List<Long> labels, PriceSort priceSort) {
        List<Product> products = ok(cb -> ShopSDK.getProducts(new ProductQuerier(10, 1, keyword, min, max, strategy, labels,
                TimeSort.DISABLE, priceSort, SalesSort.DISABLE), cb));
        return map(products, Product::getProductId);
    }

    @Test
    public void browseFiltersAndSortsProducts() {
        // Price descending gives 2, 1, 3, 4. A 1000–10000 price range with label 2 leaves only 3.
        // Strategy 2 leaves 3 and 2 in ascending price. The keyword COTTON finds the Cotton
        // T-shirt, so matching ignores case.
        assertEquals(Arrays.asList(2L, 1L, 3L, 4L), productIds(null, 0, 0, 0, null, PriceSort.DESC));
        assertEquals(Arrays.asList(3L), productIds(null, 1000, 10000, 0, Arrays.asList(2L), PriceSort.DISABLE));
        assertEquals(Arrays.asList(3L, 2L), productIds(null, 0, 0, 2, null, PriceSort.ASC));
        assertEquals(Arrays.asList(1L), productIds("COTTON", 0, 0, 0, null, PriceSort.DISABLE));
        // Page size 2, page 2, by sales descending gives the third and fourth best sellers, 2 and
        // 4.
        List<Long> sales = map(ShopTestBase.<List<Product>>ok(cb -> ShopSDK.getProducts(new ProductQuerier(2, 2, null, 0, 0, 0,
                null, TimeSort.DISABLE, PriceSort.DISABLE, SalesSort.DESC), cb)), Product::getProductId);
        assertEquals(Arrays.asList(2L, 4L), sales);
    }

    @Test
    public void catalogListsGiveStrategiesAndLabels() {
        // The second strategy, Courier, carries the 800 freight that pre-orders add.
        List<TransportStrategy> strategies = ok(cb -> ShopSDK.getTransportStrategy(cb));
        assertEquals(Arrays.asList("Free delivery", "Courier"), map(strategies, TransportStrategy::getName));
        assertEquals(800, strategies.get(1).getFreight());
        List<Label> labels = ok(cb -> ShopSDK.getLabels(2, cb));
        assertEquals(Arrays.asList("New", "Sale"), map(labels, Label::getLabelName));
    }

    @Test
    public void productDetailAndItsCommodities() {
        // getProductDetail leaves commodityList null. getCommodityDetails is the call that fills
        // in commodities and properties.
        Product product = ok(cb -> ShopSDK.getProductDetail(1, cb));
        assertEquals("Cotton T-shirt", product.getProductName());
        assertEquals(5900, product.getMinPrice());
        assertNull(product.getCommodityList());

        Product full = ok(cb -> ShopSDK.getCommodityDetails(1, cb));
        assertEquals(Arrays.asList(5900, 5900, 6500), map(full.getCommodityList(), c -> c.getCurrentCost()));
        assertEquals(Arrays.asList(10, 5, 3), map(full.getCommodityList(), c -> c.getUsableStock()));
        assertEquals(Arrays.asList("colour", "size"), map(full.getProperties(), p -> p.getPropertyKey()));
        // Each property value lists the commodities that have it. The first colour value covers
        // 101 and 102.
        assertEquals(Arrays.asList(101L, 102L), full.getProperties().get(0).getPropertyValues().get(0).getCommodityIds());

        refused(404, "no product 99", cb -> ShopSDK.getProductDetail(99, cb));
    }

    @Test
    public void commentsAreFilteredAndCounted() {
        CommentList praise = ok(cb -> ShopSDK.getComments(new CommentQuerier(10, 1, 1, CommentLevel.PRAISE, null, null), cb));
        assertEquals(2, praise.getCount());
        assertEquals(Arrays.asList("Carol", "Bob"), map(praise.getList(), c -> c.getBuyerName()));
        assertEquals("67%", praise.getPraiseRate());
        assertEquals(1, praise.getPicCommentCount());
        assertEquals(Integer.valueOf(1), praise.getCountByStars().get(CommentStarts.TWO));

        // Filters combine. Five stars with pictures leaves Bob's comment alone, and bad with
        // pictures matches nothing, giving a count of 0 rather than an error.
        CommentList pictures = ok(cb -> ShopSDK.getComments(new CommentQuerier(10, 1, 1, null, CommentStarts.FIVE, CommentPic.HAVE), cb));
        assertEquals(1, pictures.getCount());
        assertEquals("Bob", pictures.getList().get(0).getBuyerName());
        CommentList none = ok(cb -> ShopSDK.getComments(new CommentQuerier(10, 1, 1, CommentLevel.BAD, null, CommentPic.HAVE), cb));
        assertEquals(0, none.getCount());
    }

    @Test
    public void uploadedImageIsServedAtTheUrlGiven() throws Exception {
        // The five bytes read back from the returned URL must equal those written. A path that
        // does not exist is reported as a failure.
        File file = File.createTempFile("photo", ".png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), bytes);
        String url = ok(cb -> ShopSDK.uploadImage(file.getPath(), cb));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        failed(cb -> ShopSDK.uploadImage(file.getPath() + ".missing", cb));
    }

    @Test
    public void answerOfTheWrongShapeIsAbnormalData() throws Exception {
        // A server on a free local port answers every path with status 200 but an array in res.
        // Setting shop.server points the SDK at it, so a call expecting one product and a call
        // expecting strategy objects both report C_RESPONSE_DATA_ABNORMAL.
        HttpServer odd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        odd.createContext("/", ex -> {
            byte[] body = "{\"status\":200,\"res\":[1,2]}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        odd.start();
        System.setProperty("shop.server", "http://127.0.0.1:" + odd.getAddress().getPort());
        try {
            fails(ShopError.C_RESPONSE_DATA_ABNORMAL, cb -> ShopSDK.getProductDetail(1, cb));
            fails(ShopError.C_RESPONSE_DATA_ABNORMAL, cb -> ShopSDK.getTransportStrategy(cb));
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            odd.stop(0);
        }
    }
}
