package game;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ConsoleProgramsTest {
	@Test
	public void fourAccountsInTwoRoomsFindSid1() {
		String out = run(() -> TestPlayerSearchVisitorjava2.main(new String[0]));
		assertFound(out, "name1", "1", "room0-5");
	}

	/** Runs a console program and returns what it printed. */
	static String run(Runnable program) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			program.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	static void assertFound(String out, String name, String sId, String room) {
		assertTrue(out, out.contains("Name : " + name + "\n"));
		assertTrue(out, out.contains("sId  : " + sId + "\n"));
		assertTrue(out, out.contains("Room : " + room + "\n"));
		// The team printed for the result is the one the account is listed under above it.
		String team = out.contains("Team : RedTeam") ? "--------RedTeam--------  \n   Name:" + name + " sId:" + sId
				: "-------BlueTeam--------  \n   Name:" + name + " sId:" + sId;
		assertTrue(out, out.contains(team));
	}
}
