// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: work to run when a fragment is not attached.
package it.matteocorradin.tsupportlibrary;

public interface FailCallable {
    void call();
}
