/*
 * Concrete topmuser list type whose loading comes entirely from TopmuserListImpl.
 */
package com.torbelor.operator;

/**
 * <p>Title: TopmuserList</p>
 */

public class TopmuserList extends TopmuserListImpl {

    public TopmuserList() {
    }
}
