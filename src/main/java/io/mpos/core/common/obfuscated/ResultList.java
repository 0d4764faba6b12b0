/*
 * Holds the results of a storage read as a list of value holders. Equality and hashCode depend
 * only on that list.
 */
package io.mpos.core.common.obfuscated;

import java.util.ArrayList;
import java.util.List;

public class ResultList<T> {

    private List<ValueHolder<T>> items;

    /**
     * Wraps one item in a new list; a null item still gives a list of size one.
     */
    public ResultList(ValueHolder<T> item) {
        items = new ArrayList<>();
        items.add(item);
    }

    public ResultList(List<ValueHolder<T>> items) {
        // The given list is used as it is and not copied, so later changes to it show through
        // getItems.
        this.items = items;
    }

    /**
     * Returns null for a null or empty list, so callers cannot tell these apart from a stored null
     * first item.
     */
    public ValueHolder<T> getFirst() {
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(0);
    }

    public List<ValueHolder<T>> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResultList that = (ResultList) o;

        return items != null ? items.equals(that.items) : that.items == null;

    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }
}
