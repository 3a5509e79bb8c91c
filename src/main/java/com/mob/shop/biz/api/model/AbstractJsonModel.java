/*
 * Empty base for request models that CallRecord and ClassResolver work with.
 */
package com.mob.shop.biz.api.model;

public abstract class AbstractJsonModel extends JsonModel {

}
