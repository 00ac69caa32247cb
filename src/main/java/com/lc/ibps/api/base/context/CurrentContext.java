/*
 * Supplies the IP address and user id of the current caller.
 */
package com.lc.ibps.api.base.context;

public interface CurrentContext {
    String getCurrentUserIp();

    String getCurrentUserId();
}
