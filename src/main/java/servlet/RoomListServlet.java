/*
 * Serves the room lobby. State init or update lists every room with its id, escaped name and
 * member count; state enter adds the session's account to the room with the given id if it has
 * space. Results are written as XML, and any other state writes nothing.
 */
package servlet;

import account.Account;
import account.AccountManager;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import room.Room;
import room.RoomManager;

public class RoomListServlet extends HttpServlet {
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
    public void doPost(HttpServletRequest req, HttpServletResponse resp) 
	throws ServletException, IOException{
	
	RoomManager roommgr = RoomManager.getInstance();
	AccountManager accountmgr = AccountManager.getInstance();
	PrintWriter printwriter = resp.getWriter();

	String state = req.getParameter("state");
	String sId = req.getSession().getId();

	// state is required; a missing parameter makes equals throw NullPointerException.
	if(state.equals("init") || state.equals("update")){
	    printwriter.println("<roomlist>");

	    for(int i=0; i<roommgr.getRoomCount(); i++){
		Room room = new Room();
		room = roommgr.getRoom(i);

		int rid = room.getId();
		String name = room.getName();
		int num = room.getMemberCount();

		printwriter.println("<room id = \""+rid+"\" name = \""+
				    escapeXml(name)+"\" members = \""+num+"\">");

		printwriter.println("</room>");
	    }

	    printwriter.println("</roomlist>");
	    System.out.println("RoomList state = init");

	    return;
	} 

	if(state.equals("enter")){
	    String roomid=req.getParameter("id");
	    // Integer.parseInt throws NumberFormatException on a missing or non-numeric id.
	    Room room = roommgr.searchIdRoom(Integer.parseInt(roomid));
	    
	    if(room != null){
		// Locking the room makes the size check and addMember one step for threads that also lock
		// it, so two joins cannot both pass the check when one slot is left. Example with
		// MAX_MEMBERS 2 and one member: the first join brings the count to 2, and the second sees
		// 2 and gets ng.
		synchronized(room){
		    if(room.getMemberCount() < Room.MAX_MEMBERS){

			Account ac = accountmgr.getAccount(sId);
			
			room.addMember(ac);
			printwriter.println("<result state = \"ok\">");
		    }
		    else{
			printwriter.println("<result state = \"ng\">");
		    }
		}
	    }
	    else{
		printwriter.println("<result state = \"ng\">");
	    }

	    printwriter.println("</result>");
	}

    }
    
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException, IOException{

	doPost(req,resp);

    }

}
