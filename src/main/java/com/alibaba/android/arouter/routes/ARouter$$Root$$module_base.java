/*
 * Maps each group name of this module to the class holding that group's routes. ARouter calls this
 * at init, then loads a group class only when one of its paths is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of module_base, written out as ARouter's annotation processor would generate them.
 */
public class ARouter$$Root$$module_base implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("debug", ARouter$$Group$$debug.class);
    routes.put("exception", ARouter$$Group$$exception.class);
    routes.put("json", ARouter$$Group$$json.class);
    routes.put("pay", ARouter$$Group$$pay.class);
    routes.put("push", ARouter$$Group$$push.class);
    routes.put("verify", ARouter$$Group$$verify.class);
    routes.put("video", ARouter$$Group$$video.class);
    // If another module's root wrote the same group name into the same map, the later put would
    // replace this entry.
    routes.put("browser", ARouter$$Group$$browser.class);
  }
}
