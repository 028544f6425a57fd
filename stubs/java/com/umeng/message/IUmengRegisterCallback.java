/*
 * Stand-in for the Umeng push SDK's registration callback (the push service can't be had here).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
