/*
 * Drives the plugin through the stub Server, and each test compares the whole printed transcript.
 * play builds a new Server, and so a new plugin, on each call. Each test gets its own temporary
 * folder, so config state does not carry between tests. Each scripted line is one command or one
 * click by a player holding the given stack.
 */
package powertool;

import static org.junit.Assert.assertEquals;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PowertoolTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String play(String... lines) throws Exception {
		Server server = new Server(folder.getRoot());
		for (String line : lines) server.play(line);
		// Strips color codes (the section sign plus one character) and rewrites "wait: 10 " to
		// "wait: 9 ", so the expected text matches either value.
		return String.join("\n", server.lines).replaceAll("\u00a7.", "").replaceAll("wait: 10 ", "wait: 9 ");
	}

	@Test
	public void consoleTool() throws Exception {
		// The first right click runs /heal from the console and uses one rod (3 to 2). The
		// immediate retry is refused, and the bypass permission lets the third one through. Alex
		// keeps 3 both times.
		assertEquals("CONSOLE issued server command: /heal Steve\nSteve holds 2 BLAZE_ROD\n"
				+ "[to Steve] [GPT] you must wait: 9 seconds to use this again\nSteve holds 3 BLAZE_ROD\n"
				+ "CONSOLE issued server command: /heal Steve\nSteve holds 2 BLAZE_ROD\n"
				+ "Alex holds 3 BLAZE_ROD\nAlex holds 3 BLAZE_ROD",
				play("Steve BLAZE_ROD 0 3 RIGHT_CLICK_AIR powertool.healrod",
						"Steve BLAZE_ROD 0 3 RIGHT_CLICK_BLOCK powertool.healrod",
						"Steve BLAZE_ROD 7 3 RIGHT_CLICK_AIR powertool.healrod powertool.healrod.bypass",
						"Alex BLAZE_ROD 0 3 RIGHT_CLICK_AIR",
						"Alex BLAZE_ROD 0 3 LEFT_CLICK_AIR powertool.healrod"));
	}

	@Test
	public void forcePlayerTool() throws Exception {
		// Grant, /fly and revoke come only from the first click. The stick with durability 3 and
		// the block click do nothing, and the stick is never used up.
		assertEquals("CONSOLE issued server command: /lp user Alex permission set essentials.fly true\n"
				+ "Alex issued server command: /fly\nCONSOLE issued server command: /lp user Alex permission unset essentials.fly\n"
				+ "Alex holds 1 STICK\nAlex holds 1 STICK\nAlex holds 1 STICK",
				play("Alex STICK 0 1 LEFT_CLICK_AIR powertool.flystick", "Alex STICK 3 1 LEFT_CLICK_AIR powertool.flystick",
						"Alex STICK 0 1 LEFT_CLICK_BLOCK powertool.flystick"));
	}

	@Test
	public void getname() throws Exception {
		assertEquals("Steve issued server command: /getname\n[to Steve] [GPT] Actual name of item in hand: DIAMOND_SWORD\n"
				+ "Steve holds 1 DIAMOND_SWORD", play("Steve DIAMOND_SWORD 0 1 /getname"));
	}
}
