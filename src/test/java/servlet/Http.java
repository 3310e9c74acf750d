package servlet;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.BooleanSupplier;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Posts form parameters to a servlet as the client would, with sId as the session id, and returns
 * the reply with its line breaks removed.
 */
public final class Http {
	public static String post(HttpServlet servlet, String sId, String... params) throws Exception {
		HttpServletRequest req = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		when(req.getMethod()).thenReturn("POST");
		when(req.getSession()).thenReturn(session);
		when(session.getId()).thenReturn(sId);
		for (int i = 0; i < params.length; i += 2) {
			when(req.getParameter(params[i])).thenReturn(params[i + 1]);
		}
		HttpServletResponse resp = mock(HttpServletResponse.class);
		StringWriter out = new StringWriter();
		when(resp.getWriter()).thenReturn(new PrintWriter(out, true));
		servlet.service(req, resp);
		return out.toString().replaceAll("\\R", "");
	}

	/** Waits up to ten seconds of game-loop ticks for the condition. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}
}
