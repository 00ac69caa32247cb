/*
 * Declares an empty interface that requires no methods of implementers.
 */
package com.lc.ibps.api.base.id;

public interface IdGenerator {
}
