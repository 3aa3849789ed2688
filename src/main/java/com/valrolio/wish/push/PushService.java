/*
 * Subclass of the JPush common service with no members of its own, so all its behavior comes from
 * JCommonService.
 */
package com.valrolio.wish.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
