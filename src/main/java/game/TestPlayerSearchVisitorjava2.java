/*
 * Registers four accounts and creates two rooms. It adds a second account to each room, divides
 * each room into teams, and prints each room game's red and blue members. It then runs a
 * PlayerSearchVisitor over the game manager for sId "1" and prints the found player's name, sId,
 * room name and team colour.
 */
package game;

import account.Account;
import account.AccountManager;

import room.Room;
import room.RoomManager;

public class TestPlayerSearchVisitorjava2 {
	public static void main(String[] args){
		AccountManager acmgr = AccountManager.getInstance();
		RoomManager roommgr = RoomManager.getInstance();
		GameManager gamemgr = GameManager.getInstance();

		final String TEST_SID = "1";

		// Accounts name0 to name3 all share the password "pass" and get sIds "0" to "3".
		for(int i=0; i<4; i++){
			acmgr.registration("name"+i, "pass", String.valueOf(i));	//登録
		}

		for(int i=0; i<4; i++){
			Account ac = new Account();
			ac = acmgr.getAccount(String.valueOf(i));
			System.out.println("Name : "+ac.getName()+"  sId : "+ac.getsId());
		}

		roommgr.createRoom("room0-5", "mode0", "pass0", "0");
		roommgr.createRoom("room6-11", "mode1", "pass1", "2");

		Account ac0 = new Account();
		Room room0 = new Room();
		ac0 = acmgr.getAccount("0");	//0を取得
		// The room is reached through account "0", so getRoom must return non-null here or the
		// addMember call below throws.
		room0 = ac0.getRoom();	//0のルームを取得

		Account ac1 = acmgr.getAccount("1");
		room0.addMember(ac1);	//1をルームに追加
		// Teams are divided only after the second member has joined the room.
		room0.divideTeam();	//チーム分け

		Account ac2 = acmgr.getAccount("2");
		Room room2 = ac2.getRoom();

		Account ac3 = new Account();
		ac3 = acmgr.getAccount("3");
		room2.addMember(ac3);
		room2.divideTeam();

		Game game0 = gamemgr.getGame(0);	//gameリストの0番目を取得
		System.out.println("==========room0-1==========");
		game0 = room0.getGame();
		System.out.println("  --------RedTeam--------  ");
		// Each loop runs once and prints member 0.
		for(int i=0; i<1; i++){
			Account ac = game0.getTeamMember(i, Game.TEAM_RED);
			System.out.println("   Name:"+ac.getName()+" sId:"+ac.getsId());
		}
		System.out.println("  -------BlueTeam--------  ");
		for(int i=0; i<1; i++){
			Account ac = game0.getTeamMember(i, Game.TEAM_BLUE);
			System.out.println("   Name:"+ac.getName()+" sId:"+ac.getsId());
		}
		System.out.println("===========================");
		System.out.println("");

		System.out.println("==========room2-3=========");
		Game game2 = room2.getGame();
		System.out.println("  --------RedTeam--------  ");
		for(int i=0; i<1; i++){
			Account ac = game2.getTeamMember(i, Game.TEAM_RED);
			System.out.println("   Name:"+ac.getName()+" sId:"+ac.getsId());
		}
		System.out.println("  -------BlueTeam--------  ");
		for(int i=0; i<1; i++){
			Account ac = game2.getTeamMember(i, Game.TEAM_BLUE);
			System.out.println("   Name:"+ac.getName()+" sId:"+ac.getsId());
		}
		System.out.println("===========================");
		System.out.println("");
		//以上でマネージャ等の設定完了

		PlayerSearchVisitor visitor = new PlayerSearchVisitor(TEST_SID);	//SID"1"の人物を探すvisitor
		// The visitor walks the manager's games, and its results are read from it afterwards.
		gamemgr.accept(visitor);
		
		Game game1 = visitor.getGame();
		visitor.getTeam();
		Account account1 = visitor.getPlayerAccount();

		String teamColor;

		// TEAM_RED maps to RedTeam and any other value maps to BlueTeam, matching the printing
		// loops above.
		if(account1.getTeam() == Stage.TEAM_RED){
			teamColor = "RedTeam";
		}else{
			teamColor = "BlueTeam";
		}

		System.out.println("search sid "+TEST_SID);
		System.out.println("----------Result----------");
		System.out.println("Name : "+account1.getName());
		System.out.println("sId  : "+account1.getsId());
		System.out.println("Room : "+game1.getRoomName());
		System.out.println("Team : "+teamColor);

	}
}
