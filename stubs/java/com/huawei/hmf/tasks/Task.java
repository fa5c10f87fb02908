// Stand-in for the unserved library Huawei HMF tasks (com.huawei.hmf.tasks): the result of an
// HMS call. HMS is never present here, so a task never succeeds and success listeners never run.
package com.huawei.hmf.tasks;

public class Task<T> {

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        return this;
    }
}
