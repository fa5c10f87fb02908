// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: work to run once a fragment has its activity.
package it.matteocorradin.tsupportlibrary;

import android.app.Activity;
import android.content.Context;

public interface ActivityContextCallable {
    void call(Activity activity, Context context);
}
