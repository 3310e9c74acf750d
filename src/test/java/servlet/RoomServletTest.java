/*
 * Takes one room through its life: three accounts register, a creates a room, b finds it in the
 * list and joins, and c is turned away. The test then checks the lobby's wait flags, divides the
 * two members into teams and has both leave until no room remains.
 */
package servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.AccountManager;

import framework.model3D.Position3D;

import game.Stage;

import org.junit.Test;

import room.RoomManager;

public class RoomServletTest {
	@Test
	public void createListEnterLobbyDivideAndExit() throws Exception {
		for (String n : new String[]{"a", "b", "c"}) Http.post(new RegistServlet(), n, "name", n, "pass", "p");
		assertEquals("<result id = \"ok\"></result>",
				Http.post(new RoomCreateServlet(), "a", "name", "r<1>", "mode", "m", "pass", "p"));
		// The name "r<1>" comes back escaped, and the list expects this room to have id 0 with one
		// member.
		assertEquals("<roomlist><room id = \"0\" name = \"r&lt;1&gt;\" members = \"1\"></room></roomlist>",
				Http.post(new RoomListServlet(), "b", "state", "init"));
		assertEquals("m", RoomManager.getInstance().getRoom(0).getMode());
		assertEquals("<result state = \"ok\"></result>", Http.post(new RoomListServlet(), "b", "state", "enter", "id", "0"));
		// b has entered by the room list and not yet polled the lobby.
		assertEquals("<room><player sid=\"a\" name = \"a\" wait = \"no\"></player>"
				+ "<player sid=\"b\" name = \"b\" wait = \"no\"></player></room>",
				Http.post(new RoomServlet(), "a", "state", "enter", "wait", "no"));
		// The enter request by c is refused while a and b are both in the room.
		assertEquals("<result state = \"ng\"></result>", Http.post(new RoomListServlet(), "c", "state", "enter", "id", "0"));
		Http.post(new RoomServlet(), "b", "state", "enter", "wait", "ready");
		assertEquals("<room><player sid=\"a\" name = \"a\" wait = \"no\"></player>"
				+ "<player sid=\"b\" name = \"b\" wait = \"ready\"></player></room>",
				Http.post(new RoomServlet(), "a", "state", "update", "wait", "no"));

		// Both members get the same team listing, but the spawn point in each reply is the one for
		// the poster's own team at index 0.
		for (String sId : new String[]{"a", "b"}) {
			String reply = Http.post(new RoomServlet(), sId, "state", "divide", "wait", "ready");
			int team = AccountManager.getInstance().getAccount(sId).getTeam();
			// The red member is whichever of a and b the poster's team says, and the other one is
			// blue.
			String red = team == Stage.TEAM_RED ? sId : (sId.equals("a") ? "b" : "a");
			String blue = red.equals("a") ? "b" : "a";
			Position3D p = new Stage().getSpawnPoint(team, 0);
			assertEquals("<team><teamRed><player sid=\"" + red + "\" name=\"" + red + "\"></player></teamRed>"
					+ "<teamBlue><player sid=\"" + blue + "\" name=\"" + blue + "\"></player></teamBlue>"
					+ "<point x=\"" + p.getX() + "\" y=\"" + p.getY() + "\" z=\"" + p.getZ() + "\"></point></team>", reply);
		}

		// The room survives b's exit with one member. It disappears only when a leaves too, which
		// also clears a's room.
		assertEquals("<result id=\"ok\"></result>", Http.post(new RoomServlet(), "b", "state", "exit", "wait", "no"));
		assertEquals(1, RoomManager.getInstance().getRoomCount());
		Http.post(new RoomServlet(), "a", "state", "exit", "wait", "no");
		assertEquals(0, RoomManager.getInstance().getRoomCount());
		assertTrue(AccountManager.getInstance().getAccount("a").getRoom() == null);
	}
}
