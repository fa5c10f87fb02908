// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: the ready-made DiffUtil rules for HomeAdapter rows.
package it.matteocorradin.tsupportlibrary.adapter;

import it.matteocorradin.tsupportlibrary.adapter.utils.AdapterDataGenericElementDiffCallback;

public class DefaultAdapterDataGenericElementDiffCallback extends AdapterDataGenericElementDiffCallback {
}
