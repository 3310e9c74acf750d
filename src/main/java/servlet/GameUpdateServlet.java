/*
 * Handles one update from a player in a running game and answers with a snapshot of the game as
 * XML. The request carries the player's position, angle and mode, plus optional laser and mirror
 * fields, which are applied to the player that PlayerSearchVisitor finds by session id. The
 * servlet then checks whether the player reached the finish, moves the team's laser turret and the
 * player's mirror through their states, and writes the remaining time, game state, other players
 * and both teams' items.
 */
package servlet;

import account.Account;

import framework.model3D.Position3D;

import game.Game;
import game.GameManager;
import game.Laser;
import game.LaserTurret;
import game.Mirror;
import game.Player;
import game.PlayerSearchVisitor;
import game.Team;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GameUpdateServlet extends HttpServlet{
	public static final int TEAM_RED = 0;
	public static final int TEAM_BLUE = 1;
	/**
	 * 30*1000*2*3 = 180000.
	 */
	public static final int GAME_START = 30*1000*2*3;
	
	/**
	 * Replaces the five XML special characters with entities so a value cannot break the attribute
	 * it is written into; for example a<b becomes a&lt;b. Null stays null and then prints as the
	 * text null.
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
		System.out.println("----------------------------- GameUpdateServlet -----------------------------");
		
		PrintWriter printwriter = resp.getWriter();
		GameManager gamemgr = GameManager.getInstance();
		String sId = req.getSession().getId();
		
		// Double.parseDouble throws NullPointerException on a missing parameter and
		// NumberFormatException on a non-number, so these four fields are required on every
		// request.
		Double pointX = Double.parseDouble(req.getParameter("myPointX"));
		Double pointY = Double.parseDouble(req.getParameter("myPointY"));
		Double pointZ = Double.parseDouble(req.getParameter("myPointZ"));
		Double angle = Double.parseDouble(req.getParameter("myAngle"));
		
		String mode = req.getParameter("mode");

		//////////////////////////////////////////////////// レーザーの情報 ////////////////////////////////////////////////////////
		String sLaser = req.getParameter("Laser");
		boolean Laser = false;
		
		Double lPointX = 0.0;
		Double lPointY = 0.0;
		Double lPointZ = 0.0;
		Double lAngle = 0.0;
		String lState = null;
		
		// The laser fields are read only when the Laser parameter is present, and then all four
		// numbers are required. Laser becomes true only for the text true, ignoring case.
		if(sLaser != null ){
			Laser = Boolean.parseBoolean(sLaser);
			lPointX = Double.parseDouble(req.getParameter("lPointX"));
			lPointY = Double.parseDouble(req.getParameter("lPointY"));
			lPointZ = Double.parseDouble(req.getParameter("lPointZ"));
			lAngle = Double.parseDouble(req.getParameter("lAngle"));
			lState = req.getParameter("lState");
			System.out.println("Laser : "+Laser+" : "+lPointX+" : "+lPointY+" : "+lPointZ
												+" : "+lAngle+" : "+lState);
		}
		//////////////////////////////////////////////////// レーザーの情報 ////////////////////////////////////////////////////////
		
		//////////////////////////////////////////////////// ミラーの情報 ////////////////////////////////////////////////////////
		String sMirror = req.getParameter("Mirror");
		boolean Mirror = false;
		
		Double mPointX = 0.0;
		Double mPointY = 0.0;
		Double mPointZ = 0.0;
		Double mAngle = 0.0;
		String mState = null;
		
		if(sMirror != null ){
			Mirror = Boolean.parseBoolean(sMirror);
			mPointX = Double.parseDouble(req.getParameter("mPointX"));
			mPointY = Double.parseDouble(req.getParameter("mPointY"));
			mPointZ = Double.parseDouble(req.getParameter("mPointZ"));
			mAngle = Double.parseDouble(req.getParameter("mAngle"));
			mState = req.getParameter("mState");
			System.out.println("Mirror : "+Mirror+" : "+mPointX+" : "+mPointY+" : "+mPointZ
												+" : "+mAngle+" : "+mState);
		}
		//////////////////////////////////////////////////// ミラーの情報 ////////////////////////////////////////////////////////
		
		PlayerSearchVisitor visitor = new PlayerSearchVisitor(sId);
		// The visitor walks the games held by GameManager and records the game, team and account
		// that match this session id; the code below uses them without a null check.
		gamemgr.accept(visitor);
		
		Game game = visitor.getGame();
		Team team = visitor.getTeam();
		Account account = visitor.getPlayerAccount();
		Team redTeam = game.getTeamRed();
		Team blueTeam = game.getTeamBlue();
		
		Player myPlayer = account.getPlayer();
		myPlayer.setPoint(new Position3D(pointX,pointY,pointZ));
		myPlayer.setAngle(angle);
		myPlayer.setMode(mode);
		
		int myColor = account.getTeam();
		
		// Only a game in state play is checked: if the stage reports this player's position as
		// finished for their color, the state becomes red or blue after that color, and the check
		// stops running on later requests.
		if(game.getState().equals("play")){
			if(game.getStage().isFinished(myColor,new Position3D(myPlayer.getPointX(),myPlayer.getPointY(),myPlayer.getPointZ()))){
				if(myColor == TEAM_RED){
					game.setState("red");
				}
				else if(myColor == TEAM_BLUE){
					game.setState("blue");
				}
			}
		}

		//////////////////////////////////////////////////// レーザー ////////////////////////////////////////////////////////
		if(Laser){
		
			// A team holds one turret. If it has none, the player creates one owned by their
			// session unless the team is in cool time; a turret owned by another session is left
			// alone.
			LaserTurret myLaserTurret = team.getLaserTurret();
			if(myLaserTurret == null){
				if( !team.getCoolTimeFlag() ){
					team.createLaserTurret(lPointX, lPointY, lPointZ, lAngle, lState, sId);
				}

			}
			
			else if( myLaserTurret.getsId().equals(sId)){
				// In state pre the turret's angle follows the request.
				if( lState.equals("pre")){
					if( team.getLaserTurret() != null ){
						team.updateLaserTurret(lAngle, lState);
					}
					else{
						team.createLaserTurret(lPointX, lPointY, lPointZ, lAngle, lState, sId);
					}

				}
				else if( lState.equals("comp") && myLaserTurret.getLaser() == null ){
					System.out.println("lState.equals(comp) && myLaserTurret.getLaser() == null 2");
					team.updateLaserTurret(lAngle, lState);
					System.out.println("lState.equals(comp) && myLaserTurret.getLaser() == null 3");
					game.placeLaser(myLaserTurret.createLaser(myLaserTurret.getX(), myLaserTurret.getY(), myLaserTurret.getZ()));
					System.out.println("lState.equals(comp) && myLaserTurret.getLaser() == null 4");
				}
			}
		}
		//////////////////////////////////////////////////// レーザー ////////////////////////////////////////////////////////
		
		//////////////////////////////////////////////////// ミラー ////////////////////////////////////////////////////////
		if(Mirror){
			
			// Mirrors are looked up by session id: one is created on the first request, its angle
			// is updated while the request says pre, and it is placed in the game when the request
			// says on while the stored state is still pre, so placement happens only once.
			Mirror myMirror = team.getMyMirror(sId);
			if(myMirror == null){
				team.createMirror(mPointX, mPointY, mPointZ, mAngle, mState, sId);
			}
			
			else if( mState.equals("pre") ){
				team.updateMirror(mAngle, mState, myMirror);
			}

			else if( mState.equals("on") && myMirror.getState().equals("pre") ){
				team.updateMirror(mAngle, mState, myMirror);
				game.placeMirror(myMirror);
			}

		}
		//////////////////////////////////////////////////// ミラー ////////////////////////////////////////////////////////

		printwriter.println("<game>");

		//////////////////////////////////////////////// マネージャー ////////////////////////////////////////////////////
		printwriter.println("<manager time=\""+game.remainTime()+"\" game=\""+game.getState()+"\"></manager>");
		System.out.println("manager time="+game.remainTime()+" game="+game.getState());
		//////////////////////////////////////////////// マネージャー ////////////////////////////////////////////////////
		
		printwriter.println("<players>");
		printwriter.println("<myPlayer hp = \""+myPlayer.getHp()+"\" hit = \""+myPlayer.getHit()+"\">");
		printwriter.println("</myPlayer>");
		// hit is reset after being sent, so each hit reaches this player in one response only.
		myPlayer.setHit("no");

		//////////////////////////////////////////////// 赤色チーム ///////////////////////////////////////////////////////
		printwriter.println("<teamRed>");
		for(int i=0;i<redTeam.getTeamMemberCount();i++){
			Account ac = new Account();
			// Entries for which getTeamMemberExceptSelf returns null are skipped; the requesting
			// player is reported separately in myPlayer.
			ac = game.getTeamMemberExceptSelf(i,TEAM_RED,sId);
			
			if(ac == null)
			{
				continue;
			}
			Player player = ac.getPlayer();
			printwriter.println("<player sid = \""+ac.getsId()+"\" "+
								"pointX = \""+player.getPointX()+"\" pointY = \""+player.getPointY()+"\" "+
								"pointZ = \""+player.getPointZ()+"\" angle = \""+player.getAngle()+"\" "+
								"hp = \""+player.getHp()+"\" hit = \""+player.getHit()+"\" "+
								"mode = \""+escapeXml(player.getMode())+"\">");
			System.out.println("name : "+ac.getName()+" mode = "+player.getMode());
			printwriter.println("</player>");
		}
		printwriter.println("</teamRed>");
		//////////////////////////////////////////////// 赤色チーム ///////////////////////////////////////////////////////
		

		//////////////////////////////////////////////// 青チーム ///////////////////////////////////////////////////////
		printwriter.println("<teamBlue>");
		for(int i=0;i<blueTeam.getTeamMemberCount();i++){
			Account ac = new Account();
			ac = game.getTeamMemberExceptSelf(i,TEAM_BLUE,sId);
			
			if(ac == null)
			{
				continue;
			}

			Player player = ac.getPlayer();
			printwriter.println("<player sid = \""+ac.getsId()+"\" "+
									"pointX = \""+player.getPointX()+"\" pointY = \""+player.getPointY()+"\" "+
									"pointZ = \""+player.getPointZ()+"\" angle = \""+player.getAngle()+"\" "+
									"hp = \""+player.getHp()+"\" hit = \""+player.getHit()+"\" "+
									"mode = \""+escapeXml(player.getMode())+"\">");
			System.out.println("name : "+ac.getName()+" mode = "+player.getMode());
			printwriter.println("</player>");
		}
		printwriter.println("</teamBlue>");
		//////////////////////////////////////////////// 青チーム ///////////////////////////////////////////////////////
		printwriter.println("</players>");
		
		//////////////////////////////////////////////////// アイテム ///////////////////////////////////////////////////////
		printwriter.println("<item>");
		
		////// 赤色チーム //////
		printwriter.println("<teamRed>");
		LaserTurret redLaserTurret = redTeam.getLaserTurret();
		
		// on means the team is in cool time, which also blocks creating a new turret above.
		String redCool = "off";
		if( redTeam.getCoolTimeFlag() ){
			redCool = "on";
		}
		printwriter.println("<cool laser=\""+ redCool +"\"></cool>");
		
		// A fired laser is reported with its own position and angle and state on; a turret not yet
		// fired is reported at the turret's position with state pre. No laser element is written
		// when the team has no turret.
		if( redLaserTurret != null ){
			Laser redLaser = redLaserTurret.getLaser();
			if( redLaser != null ){
				printwriter.println("<laser pointX=\""+redLaser.getX()+"\" pointY=\""+redLaser.getY()+"\" pointZ=\""+redLaser.getZ()+"\" angle=\""+redLaser.getAngle()+"\" state=\"on\">");
			}
			else{
				printwriter.println("<laser pointX=\""+redLaserTurret.getX()+"\" pointY=\""+redLaserTurret.getY()+"\" pointZ=\""+redLaserTurret.getZ()+"\" angle=\""+redLaserTurret.getAngle()+"\" state=\"pre\">");
			}
			printwriter.println("</laser>");
		}
		
		// Only the requesting session's mirror is listed, with its id set to that session id.
		Mirror redMirror = redTeam.getMyMirror(sId);
		if( redMirror != null ){
			printwriter.println("<mirror id=\""+sId+"\" pointX=\""+redMirror.getX()+"\" pointY=\""+redMirror.getY()+"\" pointZ=\""+redMirror.getZ()+"\" angle=\""+redMirror.getAngle()+"\" state=\""+escapeXml(redMirror.getState())+"\">");
			printwriter.println("</mirror>");
		}
		
		printwriter.println("</teamRed>");
		////// 赤色チーム //////

		////// 青チーム //////
		printwriter.println("<teamBlue>");
		// Same layout as the red team's items.
		LaserTurret blueLaserTurret = blueTeam.getLaserTurret();
		
		String blueCool = "off";
		if( blueTeam.getCoolTimeFlag() ){
			blueCool = "on";
		}
		printwriter.println("<cool laser=\""+ blueCool +"\"></cool>");
		
		if( blueLaserTurret != null ){
			Laser blueLaser = blueLaserTurret.getLaser();
			if( blueLaser != null ){
				printwriter.println("<laser pointX=\""+blueLaser.getX()+"\" pointY=\""+blueLaser.getY()+"\" pointZ=\""+blueLaser.getZ()+"\" angle=\""+blueLaser.getAngle()+"\" state=\"on\">");
			}
			else{
				printwriter.println("<laser pointX=\""+blueLaserTurret.getX()+"\" pointY=\""+blueLaserTurret.getY()+"\" pointZ=\""+blueLaserTurret.getZ()+"\" angle=\""+blueLaserTurret.getAngle()+"\" state=\"pre\">");
			}
			printwriter.println("</laser>");
		}
		
		Mirror blueMirror = blueTeam.getMyMirror(sId);
		if( blueMirror != null ){
			printwriter.println("<mirror id=\""+sId+"\" pointX=\""+blueMirror.getX()+"\" pointY=\""+blueMirror.getY()+"\" pointZ=\""+blueMirror.getZ()+"\" angle=\""+blueMirror.getAngle()+"\" state=\""+escapeXml(blueMirror.getState())+"\">");
			printwriter.println("</mirror>");
		}
		
		printwriter.println("</teamBlue>");
		////// 青チーム //////

		printwriter.println("</item>");
		/////////////////////////////////////////////////// アイテム ///////////////////////////////////////////////////////

		printwriter.println("</game>");
		System.out.println("GameUpdateServlet : </game>");
		
	}
	
	/**
	 * GET requests are handled the same way as POST.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException{
		doPost(req,resp);
	}

}
