/*
 * Lets a selectable product property add values one at a time to the value list it inherits from
 * ProductProperty.
 */
package com.mob.shop.datatype.entity;

import java.util.ArrayList;

/** 
* @Description: 可选属性
*/
public class SelectableProperty extends ProductProperty {
	public void appendPropertyValue(ProductPropertyValue pv) {
		ArrayList<ProductPropertyValue> values = getPropertyValues();
		if (values == null) {
			values = new ArrayList<ProductPropertyValue>();
		}
		values.add(pv);
		// The write-back stores the list made above when none existed.
		setPropertyValues(values);
	}
}
