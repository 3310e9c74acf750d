/*
 * Plays whole matches through the servlets and checks both the text replies and the live Game
 * objects. Each test registers two accounts, opens a room, divides it into teams and waits until
 * the game reports "play". It then posts position updates, turret placements or mirror placements
 * as one player or the other. Accounts live in the AccountManager singleton across tests, so each
 * test uses its own pair of names. Moving lasers are checked by polling with Http.waitFor, because
 * the game loop advances them on its own.
 */
package servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.AccountManager;

import game.Game;
import game.Laser;
import game.Player;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Drives whole matches through the servlets while the real game loop ticks every 100 ms.
 */
public class GameUpdateServletTest {
	/** Registers a and b, puts them in a room of a's, divides them and waits for the first tick. */
	private static Game startGame(String a, String b) throws Exception {
		// Each account's session id equals its name, so later posts can act as that player by name
		// alone.
		Http.post(new RegistServlet(), a, "name", a, "pass", "p");
		Http.post(new RegistServlet(), b, "name", b, "pass", "p");
		Http.post(new RoomCreateServlet(), a, "name", "room" + a, "mode", "m", "pass", "p");
		int id = AccountManager.getInstance().getAccount(a).getRoom().getId();
		Http.post(new RoomListServlet(), b, "state", "enter", "id", String.valueOf(id));
		// Only a posts the divide, and the game is then read from a's room.
		Http.post(new RoomServlet(), a, "state", "divide", "wait", "ready");
		Game game = AccountManager.getInstance().getAccount(a).getRoom().getGame();
		Http.waitFor(() -> game.getState().equals("play"));
		return game;
	}

	/**
	 * Each team holds one of the two players, so this yields that player's session id.
	 */
	private static String member(Game game, int team) {
		return game.getTeamMember(0, team).getsId();
	}

	/**
	 * Builds five fixed name/value pairs with angle 0.5 and mode run, then appends any extra
	 * pairs. With a turret placement, for example, 10 + 12 gives 22 entries.
	 */
	private static String update(String sId, double x, double y, double z, String... extra) throws Exception {
		String[] params = new String[10 + extra.length];
		String[] own = {"myPointX", "" + x, "myPointY", "" + y, "myPointZ", "" + z, "myAngle", "0.5", "mode", "run"};
		System.arraycopy(own, 0, params, 0, 10);
		System.arraycopy(extra, 0, params, 10, extra.length);
		return Http.post(new GameUpdateServlet(), sId, params);
	}

	/**
	 * Places the turret at (100, 30, 0). "pre" only previews it, and "comp" commits it, after
	 * which the reply shows the laser as "on".
	 */
	private static String[] laser(double angle, String state) {
		return new String[]{"Laser", "true", "lPointX", "100", "lPointY", "30", "lPointZ", "0", "lAngle", "" + angle, "lState", state};
	}

	/**
	 * Reads the countdown from the manager element and fails with the whole reply when that
	 * element is absent.
	 */
	private static int time(String reply) {
		Matcher m = Pattern.compile("<manager time=\"(\\d+)\"").matcher(reply);
		assertTrue(reply, m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void playersSeeEachOtherTimeCountsDownAndCrossingTheLineWins() throws Exception {
		Game game = startGame("a1", "b1");
		String red = member(game, Game.TEAM_RED), blue = member(game, Game.TEAM_BLUE);
		// Red posts first so that blue's reply already carries red's position, echoed as doubles
		// with full hp and no hit.
		update(red, 10, 7, -5);
		String reply = update(blue, 0, 7, 0);
		assertTrue(reply, reply.contains("<player sid = \"" + red + "\" pointX = \"10.0\" pointY = \"7.0\" pointZ = \"-5.0\" "
				+ "angle = \"0.5\" hp = \"100\" hit = \"no\" mode = \"run\">"));
		assertTrue(reply, reply.contains("game=\"play\""));
		int first = time(reply);
		// The countdown starts near 180, which allows for the ticks that ran before this reply.
		assertTrue(reply, first <= 180 && first >= 170);
		// Sleeping over a second makes sure the count has dropped by at least one.
		Thread.sleep(1200);
		assertTrue(time(update(blue, 0, 7, 0)) < first);

		// Red still plays at x -119 and wins at x -120, and blue wins in a fresh game at x 120.
		assertTrue(update(red, -119, 7, 0).contains("game=\"play\""));
		assertTrue(update(red, -120, 7, 0).contains("game=\"red\""));

		Game other = startGame("a2", "b2");
		assertTrue(update(member(other, Game.TEAM_BLUE), 120, 7, 0).contains("game=\"blue\""));
	}

	@Test
	public void turretFiresALaserThatFliesStraightUntilAnObstacle() throws Exception {
		Game game = startGame("a3", "b3");
		String red = member(game, Game.TEAM_RED);
		String reply = update(red, 0, 7, 60, laser(Math.PI / 2, "pre"));
		// The preview echoes the turret's position and angle back unchanged.
		assertTrue(reply, reply.contains("<laser pointX=\"100.0\" pointY=\"30.0\" pointZ=\"0.0\" angle=\"" + Math.PI / 2 + "\" state=\"pre\">"));
		reply = update(red, 0, 7, 60, laser(Math.PI / 2, "comp"));
		assertTrue(reply, reply.contains("state=\"on\""));
		Laser laser = game.getTeamRed().getLaserTurret().getLaser();

		// Angle π/2 turns the turret's -z to -x; the laser moves 20 a second along it.
		Http.waitFor(() -> laser.getX() < 90);
		reply = update(red, 0, 7, 60);
		Matcher m = Pattern.compile("<laser pointX=\"([-\\d.]+)\" pointY=\"30.0\" pointZ=\"([-\\d.E]+)\" angle=\"([-\\d.E]+)\" state=\"on\">").matcher(reply);
		assertTrue(reply, m.find());
		assertTrue(Double.parseDouble(m.group(1)) < 90);
		// The laser keeps z 0 and its angle while it flies, so it moves in a straight line.
		assertEquals(0.0, Double.parseDouble(m.group(2)), 1e-9);
		assertEquals(Math.PI / 2, Double.parseDouble(m.group(3)), 1e-9);

		// Obstacle2, turned 3π/4 about y, reaches x 23 across the laser's z -15 to 15.
		Http.waitFor(() -> game.getTeamRed().getLaserTurret() == null);
		assertTrue("stopped at " + laser.getX(), laser.getX() > 20 && laser.getX() < 26);
		reply = update(red, 0, 7, 60);
		// After firing, red's laser cooldown is on while blue's stays off.
		assertTrue(reply, reply.contains("<teamRed><cool laser=\"on\"></cool></teamRed>"));
		assertTrue(reply, reply.contains("<teamBlue><cool laser=\"off\"></cool></teamBlue>"));
	}

	@Test
	public void mirrorTurnsTheLaserBack() throws Exception {
		Game game = startGame("a4", "b4");
		String red = member(game, Game.TEAM_RED), blue = member(game, Game.TEAM_BLUE);
		// The mirror is set in the turret's path at z -40. Index 11 holds the value of mState, so
		// the next line turns the preview into a placed mirror.
		String[] mirror = {"Mirror", "true", "mPointX", "100", "mPointY", "30", "mPointZ", "-40", "mAngle", "0", "mState", "pre"};
		assertTrue(update(blue, 0, 7, -60, mirror).contains("state=\"pre\""));
		mirror[11] = "on";
		String reply = update(blue, 0, 7, -60, mirror);
		// The mirror is reported under the session id of the player who placed it.
		assertTrue(reply, reply.contains("<mirror id=\"" + blue + "\" pointX=\"100.0\" pointY=\"30.0\" pointZ=\"-40.0\" angle=\"0.0\" state=\"on\">"));

		// Angle 0 sends the laser along -z, from z 0 toward the mirror.
		update(red, 0, 7, 60, laser(0, "pre"));
		update(red, 0, 7, 60, laser(0, "comp"));
		Laser laser = game.getTeamRed().getLaserTurret().getLaser();
		// The tip, 15 ahead of the centre, meets the face at z -39.8 when the centre passes -24.8.
		Http.waitFor(() -> laser.getZ() < -20);
		// After passing -20 the laser comes back above -10 at the same x, which shows it was
		// reflected straight back. The turret still exists, so the mirror did not end the shot.
		Http.waitFor(() -> laser.getZ() > -10);
		assertEquals(100.0, laser.getX(), 1e-9);
		assertTrue(game.getTeamRed().getLaserTurret() != null);
	}

	@Test
	public void laserThroughAPlayerHitsThatPlayer() throws Exception {
		Game game = startGame("a5", "b5");
		String red = member(game, Game.TEAM_RED), blue = member(game, Game.TEAM_BLUE);
		// Blue stands at x 100 and z -30, on the line the laser flies along from z 0.
		update(blue, 100, 15, -30);
		update(red, 0, 7, 60, laser(0, "pre"));
		update(red, 0, 7, 60, laser(0, "comp"));
		Player target = AccountManager.getInstance().getAccount(blue).getPlayer();
		Http.waitFor(() -> target.getHit().equals("laser"));
		String reply = update(blue, 100, 15, -30);
		// A laser hit is flagged on the player while hp still reads 100, and the shooter itself is
		// not flagged.
		assertTrue(reply, reply.contains("<myPlayer hp = \"100\" hit = \"laser\">"));
		assertEquals("no", AccountManager.getInstance().getAccount(red).getPlayer().getHit());
	}
}
