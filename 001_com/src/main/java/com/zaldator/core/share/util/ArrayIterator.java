/*
 * Iterates over a stored array in index order without copying it; remove is not overridden, so
 * Iterator's default applies.
 */
package com.zaldator.core.share.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator<E> implements Iterator<E> {

    private E[] array;
    private int pointer = 0;

    public ArrayIterator(E[] arrayValue) {
        this.array = arrayValue;
    }

    @Override
    public boolean hasNext() {
        // A null array counts as having no elements.
        return array != null && array.length > pointer;
    }

    @Override
    public E next() {
        if (pointer >= array.length) {
            throw new NoSuchElementException();
        }
        // Returns the current element, then advances; with length 2, a third call throws.
        return array[pointer++];
    }
}
