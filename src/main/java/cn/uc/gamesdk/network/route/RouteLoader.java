package cn.uc.gamesdk.network.route;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class RouteLoader {

	private static UrlRouter router;

	/**
	 * 首次调用时加载routes.properties
	 */
	public static synchronized UrlRouter ensureLoaded() {
		if (router == null) {
			Properties routes = new Properties();
			try (InputStream in = RouteLoader.class.getResourceAsStream("routes.properties")) {
				routes.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			router = new UrlRouter(routes);
		}
		return router;
	}
}
