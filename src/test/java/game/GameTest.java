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
		game.update(1810);
		assertEquals("end", game.getState());
		game.update(1859);
		assertFalse(game.getRemoveFlag());
		game.update(1860);
		assertTrue(game.getRemoveFlag());
	}

	@Test
	public void unhitTurretExpiresAndRedCoolTimeClears() {
		Game game = gameOf(roomOfTwo("t3", "t4"));
		game.update(1);
		// Far outside the stage, so the laser never touches anything.
		game.getTeamRed().createLaserTurret(1000, 30, 0, 0, "comp", "t3");
		LaserTurret turret = game.getTeamRed().getLaserTurret();
		game.placeLaser(turret.createLaser(turret.getX(), turret.getY(), turret.getZ()));
		game.update(2);
		game.update(201);
		assertTrue(game.getTeamRed().getLaserTurret() == turret);
		game.update(202);
		assertNull(game.getTeamRed().getLaserTurret());
		assertTrue(game.getTeamRed().getCoolTimeFlag());
		game.update(301);
		assertTrue(game.getTeamRed().getCoolTimeFlag());
		game.update(302);
		assertFalse(game.getTeamRed().getCoolTimeFlag());
	}

	@Test
	public void gameLoopRemovesAFinishedGameFromItsRoom() throws Exception {
		Room room = roomOfTwo("t5", "t6");
		room.divideTeam();
		Game game = room.getGame();
		GameManager gamemgr = GameManager.getInstance();
		Http.waitFor(() -> game.getState().equals("play"));
		game.setState("end");
		game.setStartTime(-100000);
		Http.waitFor(() -> room.getGame() == null);
		for (int i = 0; i < gamemgr.getGameCount(); i++) assertTrue(gamemgr.getGame(i) != game);
	}
}
