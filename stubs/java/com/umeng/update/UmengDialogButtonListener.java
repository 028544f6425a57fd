/*
 * Stand-in for the Umeng update SDK's dialog listener (the update service can't be had here).
 */
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
