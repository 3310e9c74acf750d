/*
 * Logs a session in by name and password and reports the outcome as a result XML element. A login
 * code of 0 gives ok, with the session id and the escaped name echoed back; 1 gives passng and 2
 * gives nameng.
 */
package servlet;

import account.AccountManager;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginServlet extends HttpServlet{
	
	/**
	 * Same entity escaping as in the other servlets; the name is escaped because it is echoed into
	 * an attribute.
	 */
	private static String escapeXml(String s){
		if(s == null){
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for(char c : s.toCharArray()){
			switch(c){
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException{
		
		AccountManager accountmgr = AccountManager.getInstance();
		PrintWriter printwriter = resp.getWriter();
		String name = req.getParameter("name");
		String pass = req.getParameter("pass");
		String sId = req.getSession().getId();
		
		// Each branch calls login again with the same name, password and session id. A code other
		// than 0, 1 or 2 writes no opening tag, so only the closing tag is sent.
		if(accountmgr.login(name, pass, sId) == 0)
		{
			printwriter.println("<result id = \"ok\" sid =\""+sId+"\" name = \""+escapeXml(name)+"\">");
			System.out.println("Login OK");
		}
		else if(accountmgr.login(name, pass, sId) == 1)
		{
			printwriter.println("<result id = \"passng\">");
			System.out.println("Login PASS NG");
		}
		else if(accountmgr.login(name, pass, sId) == 2)
		{
			printwriter.println("<result id = \"nameng\">");
			System.out.println("Login NAME NG");
		}

		System.out.println("Login sId : "+sId);
		printwriter.println("</result>");
		
	}
	
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException{
		
		doPost(req,resp);
		
	}
	
}
