// Stand-in for the unserved library Huawei HMF tasks (com.huawei.hmf.tasks): success callback.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
