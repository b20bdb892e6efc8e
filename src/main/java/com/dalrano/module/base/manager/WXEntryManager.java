/*
 * Holds one lazily created hub that forwards WeChat SDK requests and responses to every registered
 * handler, in registration order.
 */
package com.dalrano.module.base.manager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

public class WXEntryManager {

     private List<IWXAPIEventHandler> mListeners = new ArrayList<>();
     private static WXEntryManager instance;

     public static WXEntryManager getInstance() {
         if (instance == null) {
             instance = new WXEntryManager();
         }
         return instance;
     }

     private WXEntryManager() {

     }

     public void addListener(IWXAPIEventHandler listener) {
         // Duplicates, judged by equals, are ignored, so each handler is called at most once per
         // event.
         if (!mListeners.contains(listener)) {
             mListeners.add(listener);
         }
     }

     public void removeListener(IWXAPIEventHandler listener) {
         if (mListeners.contains(listener)) {
             mListeners.remove(listener);
         }
     }

     public void onReq(BaseReq baseReq) {
         // A handler must not add or remove listeners from within this callback, because the
         // ArrayList iterator would then throw ConcurrentModificationException.
         for (IWXAPIEventHandler listener : mListeners) {
             listener.onReq(baseReq);
         }
     }

     public void onResp(BaseResp baseResp) {
         for (IWXAPIEventHandler listener : mListeners) {
             listener.onResp(baseResp);
         }
     }
 }
