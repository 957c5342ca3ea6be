package cn.uc.gamesdk.network.params;

/**
 * 接入SDK的游戏, 游戏启动时设置
 */
public class GameParams extends Params {

	public static final GameParams IDENTITY = new GameParams();

	@Key("gameId")
	private int gameId;
	private boolean debugMode;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
}
