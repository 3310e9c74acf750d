/*
 * Handles a game room's lobby traffic for the caller identified by the HTTP session. It finds the
 * caller's account and room, stamps the last connect time, then branches on the "state" parameter.
 * "enter" and "update" store the client's wait status, drop disconnected members and reply with an
 * XML player list. "exit" removes the caller and deletes the room once it is empty. "divide"
 * splits teams once per room and replies with the rosters and the caller's spawn point.
 */
package servlet;

import account.Account;
import account.AccountManager;

import framework.model3D.Position3D;

import game.Game;
import game.Stage;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import room.Room;
import room.RoomManager;

public class RoomServlet extends HttpServlet {

	
	/**
	 * Team indices passed to getTeamMember and getSpawnPoint.
	 */
	public static final int TEAM_RED  = 0;	//赤チーム識別用
	public static final int TEAM_BLUE = 1;	//青チーム識別用
	
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException, IOException{
		RoomManager roommgr = RoomManager.getInstance();
		AccountManager accountmgr = AccountManager.getInstance();
		PrintWriter printwriter = resp.getWriter();
		
		String state = req.getParameter("state");//取得イベント
		
		String sId = req.getSession().getId();	//セッションIDを取得
		
		String clSelfWait = req.getParameter("wait");//現在の待機状態を取得
		
		Account svSelf = accountmgr.getAccount(sId);//セッションIDよりアカウント検索
		Room myRoom = svSelf.getRoom();	//部屋情報取得
		
		svSelf.setFinalConnectTime();//最終更新時刻を現在時刻に設定
		
		
		if(state.equals("enter") || state.equals("update"))	//入室時更新時処理
		{
			if(state.equals("enter")){//デバッグ
				System.out.println("<state> : " + state);
			}	//デバッグ
			
			printwriter.println("<room>");//XML開始タグ
			
			//待機状態は特に同じメッセージが来るまでそのまま継続
			if(!clSelfWait.equals( svSelf.getWait()) ){	//待機状態に変更があった時だけ
				svSelf.setWait(clSelfWait);//受信した待機状態に変更
			}
			
			// Pruned before the loop so the reply lists only members still held by the room.
			myRoom.removeNotConnectMember();	//接続切れのクライアントを抹消
			
			Account account1 = new Account();
			for(int i = 0 ; i < myRoom.getMemberCount() ; i++){//メンバ数だけループ
				account1 = myRoom.getMember(i);
				
				//ひとりのクライアント情報をクライアントに送信
				printwriter.println("<player sid=\"" + account1.getsId() + "\" name = \"" + escapeXml(account1.getName())
						+ "\" wait = \"" + escapeXml(account1.getWait()) + "\">");
				printwriter.println("</player>");
				
				if(state.equals("enter")){//デバッグ
					System.out.println("player" + i + " sId : " + account1.getsId());
					System.out.println("             wait : " + account1.getWait());
				}//デバッグ
			}
			printwriter.println("</room>");//XML終了タグ
			return ;
			
		}else if(state.equals("exit"))//退室時処理
		{
			myRoom.removeMember(svSelf);//メンバから削除
			
			// The last member to leave also removes the room from the manager.
			if(myRoom.getMemberCount() == 0){//部屋にメンバが残っていなければ
				roommgr.removeRoom(myRoom);	// 部屋自体が削除
			}
			
			printwriter.println("<result id=\"ok\">");//XML開始タグ
			printwriter.println("</result>");
		}
		else if(state.equals("divide"))	//ゲーム開始前処理
		{
			System.out.println("state : divide");
			
			// The flag goes from 0 to 1 while divideTeam runs and to 2 when it is done. Only the
			// request that finds 0 divides; later ones wait on the room and reuse the stored teams.
			synchronized(myRoom){
				if(myRoom.getDivideFlag() == 0)
				{
					myRoom.setDivideFlag(1);
					myRoom.divideTeam();
					myRoom.setDivideFlag(2);
					
				}
			}
			// A flag other than 2 gets "ng" and no rosters.
			if(myRoom.getDivideFlag() != 2){//チーム分けされてなかったらNGを送信
				printwriter.println("<divide id=\"ng\">");//XML開始タグ
				printwriter.println("</divide>");
			}
			if(myRoom.getDivideFlag() == 2){//複数クライアントから来た時対策で分岐
				Game game1 = new Game();
				game1 = myRoom.getGame();
				Account account;
				String getsId;
				String getname;
				Stage stage;

				// If the caller's sid is found in neither roster, these defaults give red slot 0.
				int myTeam = TEAM_RED;		//自チーム
				int myNum = 0;		//自チームでの番号

				//クライアントへ送信


				printwriter.println("<team>");//XML開始タグ

				printwriter.println("<teamRed>");//XML開始タグ
				System.out.println("+++++++ teamRed +++++++");//デバッグ
				// The bound of 1 means only member index 0 of each team is read and sent.
				for(int i = 0 ; i < 1 ; i++){//赤チームメンバ数だけループ
					account = new Account();
					account = game1.getTeamMember(i , TEAM_RED);
					getsId = account.getsId();
					getname = account.getName();

					printwriter.println("<player sid=\"" + getsId + "\" name=\"" + escapeXml(getname) + "\">");
					printwriter.println("</player>");

					// Matching the sid against the session id finds the caller's team and slot for
					// the spawn lookup.
					if(getsId.equals(sId)){
						myTeam = TEAM_RED;
						myNum = i;
					}
				}
				printwriter.println("</teamRed>");//XML終了タグ


				printwriter.println("<teamBlue>");//XML開始タグ
				System.out.println("+++++++ teamBlue +++++++");
				for(int i = 0 ; i < 1 ; i++){//青チームメンバ数だけループ
					account = new Account();
					account = game1.getTeamMember(i , TEAM_BLUE);
					getsId = account.getsId();
					getname = account.getName(); 

					printwriter.println("<player sid=\"" + getsId + "\" name=\"" + escapeXml(getname) + "\">");
					printwriter.println("</player>");

					if(getsId.equals(sId)){
						myTeam = TEAM_BLUE;
						myNum = i;
					}
				}
				printwriter.println("</teamBlue>");//XML終了タグ

				//スポーン地点取得
				stage = new Stage();
				// For example, a caller found as blue index 0 gets getSpawnPoint(1, 0).
				Position3D p = stage.getSpawnPoint(myTeam, myNum);

				System.out.println("point x=" + p.getX() + " y=" + p.getY() + " z=" + p.getZ());//デバッグ
				printwriter.println("<point x=\"" + p.getX() + "\" y=\"" + p.getY() + "\" z=\"" + p.getZ() + "\"></point>");

				printwriter.println("</team>");//XML終了タグ
			}
		}
		
	}
	
	
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
	throws ServletException, IOException{
		// GET requests take exactly the same path as POST.
		doPost(req, resp);
	}
	
	//XML属性値に埋め込む文字列をエスケープ（nullはそのまま"null"）
	private static String escapeXml(String s){
		// A null value becomes the text "null" in the attribute.
		if(s == null){
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		// Each special character maps to its entity, e.g. a"b& becomes a&quot;b&amp;.
		for(int i = 0 ; i < s.length() ; i++){
			char c = s.charAt(i);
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
	
}
