/*
 * Callback base class whose success and failure hooks do nothing unless a subclass overrides them.
 */
package com.mob.shop;

import com.mob.tools.proguard.PublicMemberKeeper;

public class OperationCallback<T> implements PublicMemberKeeper {
    public void onSuccess(T t) {

    }

    public void onFailed(Throwable throwable) {

    }
}
