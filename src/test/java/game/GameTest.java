/*
 * Checks game timing and the game loop. Two tests build a Game by hand and step it with update
 * counts. Two run games through the shared GameManager and use Http.waitFor to wait for the
 * outcome.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.Account;
import account.AccountManager;

import org.junit.Test;

import room.Room;

import servlet.Http;

public class GameTest {
	private static Room roomOfTwo(String a, String b) {
		AccountManager acmgr = AccountManager.getInstance();
		// AccountManager is one shared instance, so each call here is given names that no other
		// call uses.
		acmgr.registration(a, "p", a);
		acmgr.registration(b, "p", b);
		Room room = new Room();
		room.addMember(acmgr.getAccount(a));
		room.addMember(acmgr.getAccount(b));
		return room;
	}

	/** A game outside GameManager, stepped here tick by tick. */
	private static Game gameOf(Room room) {
		Game game = new Game();
		game.setRoom(room);
		game.placeStage();
		for (int i = 0; i < room.getMemberCount(); i++) {
			Account ac = room.getMember(i);
			// Each member's index is passed as its team.
			game.setTeamTo(ac, i);
			ac.newPlayer();
		}
		return game;
	}

	@Test
	public void gameEndsAtTheTimeLimitAndIsFlaggedForRemovalFiveSecondsLater() {
		Game game = gameOf(roomOfTwo("t1", "t2"));
		game.update(10);
		assertEquals("play", game.getState());
		assertEquals(180, game.remainTime());
		game.update(1809);
		assertEquals("play", game.getState());
		assertEquals(0, game.remainTime());
		// The state turns to end between counts 1809 and 1810, and the removal flag is set 50
		// counts later, between 1859 and 1860.
		game.update(1810);
		assertEquals("end", game.getState());
		game.update(1859);
		assertFalse(game.getRemoveFlag());
		game.update(1860);
		assertTrue(game.getRemoveFlag());
	}

	@Test
	public void unhitTurretExpiresAndCoolTimeClearsForBothTeams() {
		for (int t = Game.TEAM_RED; t <= Game.TEAM_BLUE; t++) {
			Game game = gameOf(roomOfTwo("t3" + t, "t4" + t));
			Team team = t == Game.TEAM_RED ? game.getTeamRed() : game.getTeamBlue();
			game.update(1);
			// Far outside the stage, so the laser never touches anything.
			team.createLaserTurret(1000, 30, 0, 0, "comp", "t3" + t);
			LaserTurret turret = team.getLaserTurret();
			game.placeLaser(turret.createLaser(turret.getX(), turret.getY(), turret.getZ()));
			game.update(2);
			// The turret placed at count 1 is still there at 201 and gone at 202; the cool time
			// flag then holds until 301 and clears at 302.
			game.update(201);
			assertTrue(team.getLaserTurret() == turret);
			game.update(202);
			assertNull(team.getLaserTurret());
			assertTrue(team.getCoolTimeFlag());
			game.update(301);
			assertTrue(team.getCoolTimeFlag());
			game.update(302);
			assertFalse("team " + t, team.getCoolTimeFlag());
		}
	}

	@Test
	public void gameLoopRemovesAFinishedGameFromItsRoom() throws Exception {
		Room room = roomOfTwo("t5", "t6");
		room.divideTeam();
		Game game = room.getGame();
		GameManager gamemgr = GameManager.getInstance();
		Http.waitFor(() -> game.getState().equals("play"));
		game.setState("end");
		// The game is marked ended with a start time far in the past. The test then waits for the
		// room to drop it and checks that the manager's list no longer holds it.
		game.setStartTime(-100000);
		Http.waitFor(() -> room.getGame() == null);
		for (int i = 0; i < gamemgr.getGameCount(); i++) assertTrue(gamemgr.getGame(i) != game);
	}

	@Test
	public void aGameThatThrowsDoesNotStopTheLoop() throws Exception {
		boolean[] thrown = {false};
		Game broken = new Game() {
			@Override
			public void update(int countTime) {
				// Only the first update throws. The later waits pass only if the loop keeps
				// running, both for a new room's game and for calling this one again.
				if (!thrown[0]) {
					thrown[0] = true;
					throw new IllegalStateException("broken game");
				}
				super.update(countTime);
			}
		};
		broken.setRoom(roomOfTwo("t7", "t8"));
		GameManager.getInstance().addGame(broken);
		Http.waitFor(() -> thrown[0]);
		Room room = roomOfTwo("t9", "t10");
		room.divideTeam();
		Http.waitFor(() -> room.getGame().getState().equals("play"));
		Http.waitFor(() -> broken.getState().equals("play"));
	}
}
