/*
 * Creates a room from the name, mode and password parameters, with the requesting session's
 * account as its first member, and writes a result element with id ok or ng. ng is returned when
 * RoomManager finds no account for the session.
 */
package servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import room.RoomManager;

public class RoomCreateServlet extends HttpServlet{

    public void doPost(HttpServletRequest req, HttpServletResponse resp) 
	throws ServletException, IOException{	

	RoomManager roommgr = RoomManager.getInstance();

	PrintWriter printwriter = resp.getWriter();

	String name = req.getParameter("name");
	String mode = req.getParameter("mode");
	String pass = req.getParameter("pass");
	String sId = req.getSession().getId();
	
	if(roommgr.createRoom(name,mode,pass,sId))
	  {
	    printwriter.println("<result id = \"ok\">");
	    System.out.println("-----RoomCreate OK-----");
	    System.out.println("name: "+name);
	    System.out.println("mode: "+mode);
	    // The password is masked in the console log.
	    System.out.println("pass: ****");
	  }
	else{
	    printwriter.println("<result id = \"ng\">");
	    System.out.println("RoomCreate NG");
	}

	printwriter.println("</result>");
		
    }

    public void doGet(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException, IOException{
	
	doPost(req,resp);
    }
}
