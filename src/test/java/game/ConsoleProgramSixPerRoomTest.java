/*
 * Captures the printout of TestPlayerSearchVisitorjava and checks that it reports account name7,
 * sId 7, in room6-11.
 */
package game;

import org.junit.Test;

public class ConsoleProgramSixPerRoomTest {
	@Test
	public void twelveAccountsInTwoRoomsFindSid7() {
		String out = ConsoleProgramsTest.run(() -> TestPlayerSearchVisitorjava.main(new String[0]));
		ConsoleProgramsTest.assertFound(out, "name7", "7", "room6-11");
	}
}
