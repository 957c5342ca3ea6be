package cn.uc.gamesdk.network.route;

import java.util.Properties;

/**
 * 按服务名查找服务器地址
 */
public class UrlRouter {

	private final Properties routes;

	UrlRouter(Properties routes) {
		this.routes = routes;
	}

	public String resolveUrl(String service) {
		return routes.getProperty(service, routes.getProperty("default"));
	}
}
