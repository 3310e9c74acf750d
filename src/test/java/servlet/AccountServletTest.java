/*
 * Drives registration and login through the servlets and compares each whole reply: a name can be
 * registered only once, and a failed login reports whether the password or the name was wrong.
 */
package servlet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccountServletTest {
	@Test
	public void registerThenLogIn() throws Exception {
		assertEquals("<result id = \"ok\" sid =\"s1\" name = \"alice\"></result>",
				Http.post(new RegistServlet(), "s1", "name", "alice", "pass", "pw"));
		// A second registration of the same name is refused even with a different password and
		// session.
		assertEquals("<result id = \"ng\"></result>",
				Http.post(new RegistServlet(), "s2", "name", "alice", "pass", "other"));
		assertEquals("<result id = \"ok\" sid =\"s3\" name = \"alice\"></result>",
				Http.post(new LoginServlet(), "s3", "name", "alice", "pass", "pw"));
		assertEquals("<result id = \"passng\"></result>",
				Http.post(new LoginServlet(), "s4", "name", "alice", "pass", "wrong"));
		assertEquals("<result id = \"nameng\"></result>",
				Http.post(new LoginServlet(), "s5", "name", "bob", "pass", "pw"));
	}
}
