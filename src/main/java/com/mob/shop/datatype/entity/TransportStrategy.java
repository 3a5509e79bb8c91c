/*
 * Freight rule that getTransportStrategies lists. A product points to one through
 * transportStrategyId, and the product query can pass one such id.
 */
package com.mob.shop.datatype.entity;

/**
 * 运费策略: the freight of each order line that uses it
 */
public class TransportStrategy extends BaseEntity {
    private long transportStrategyId;
    private String name;
    private int freight;

    public long getTransportStrategyId() {
        return transportStrategyId;
    }

    public String getName() {
        return name;
    }

    public int getFreight() {
        return freight;
    }
}
