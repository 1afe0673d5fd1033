package com.zaldator.core.ejb.ws;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

/**
 * WebService配置入口面
 *
 */
@ApplicationPath("/rfws")
public class CawRestFulApplication extends Application {
}
