/*
 * Game.startTable sets enabled, which GameScreen reads to show the chosen table.
 */
package unnamed;

public final class NetworkState {
	public boolean enabled;
	public int count;
	public int step;
	public String label;
	public int code;
}
