/*
 * Holds one game room: its member accounts, name, password, mode and the game started from it.
 * addMember links each account back to the room and stamps its contact time, and
 * removeNotConnectMember later drops members whose stamp is too old. divideTeam needs a full room;
 * it creates a Game registered with GameManager and splits the members at random into red and blue
 * halves.
 */
package room;

import account.Account;

import game.Game;
import game.GameManager;
import game.Team;

import java.util.ArrayList;
import java.util.Date;

public class Room {
	private int id;
	private String name;
	private String pass;
	private String mode;
	private int divideFlag = 0;
	private Game game = null;
	private Team team = null;
	
	public static final int TEAM_RED = 0;
	public static final int TEAM_BLUE = 1;
	public static final int MAX_MEMBERS = 2;
	/**
	 * Milliseconds without contact before a member is removed: 30*1000 = 30000, so 30 seconds.
	 */
	public static final int REMOVE_TIME = 30*1000;
	
	private ArrayList<Account> members = new ArrayList<Account>();

	GameManager gamemgr  = GameManager.getInstance();
	
	/*
	 * ルームにアカウントを登録する
	 */
	public void addMember(Account ac){
		this.members.add(ac);
		ac.setRoom(this);
		// Starts the member's idle clock; removeNotConnectMember measures from this stamp.
		ac.setFinalConnectTime();
	}
	
	/*
	 * ルームからアカウントを削除する
	 */
	public void removeMember(Account ac){
		members.remove(ac);
		ac.setRoom(null);
		ac.setWait("no");
	}
	
	/*
	 * メンバーリストの大きさを取得する
	 */
	public int getMemberCount(){
		return members.size();
	}
	
	/*
	 * メンバーを取得する
	 */
	public Account getMember(int i){
		return members.get(i);
	}
	
	/*
	 * チームを分ける
	 */
	public void divideTeam(){
		this.game = new Game();
		this.game.setRoom(this);
		gamemgr.addGame(this.game);
		// Each row pairs a member index (column 0) with a random key from 0 to 99 (column 1);
		// sorting the rows by key gives a random order of members.
		int[][] ramdom = new int[MAX_MEMBERS][2];
		
		for(int i=0;i<MAX_MEMBERS;i++){
			ramdom[i][0] = i;
		}
		
		for(int i=0;i<MAX_MEMBERS;i++){
			ramdom[i][1] = (int)(Math.random()*100.0);
		}
		
		// Bubble sort ascending by key that moves each index along with its key; equal keys keep
		// their order. Example with two members: keys [57, 12] swap to give order [1, 0], so
		// member 1 goes red and member 0 goes blue.
		for(int i=0;i<MAX_MEMBERS;i++){
			for(int j=0;j<MAX_MEMBERS-1;j++){
				if(ramdom[j][1]>ramdom[j+1][1]){
					int temp1 = ramdom[j][1];
					ramdom[j][1] = ramdom[j+1][1];
					ramdom[j+1][1] = temp1;
					int temp2 = ramdom[j][0];
					ramdom[j][0] = ramdom[j+1][0];
					ramdom[j+1][0] = temp2;
				}
			}
		}
		
		// The first MAX_MEMBERS/2 sorted entries join red and the rest join blue; getMember throws
		// if the room holds fewer than MAX_MEMBERS members.
		for(int i=0;i<MAX_MEMBERS/2;i++){
			Account ac = getMember(ramdom[i][0]);
			this.game.setTeamTo(ac, TEAM_RED);
			ac.newPlayer();
		}
		
		for(int i=MAX_MEMBERS/2;i<MAX_MEMBERS;i++){
			Account ac = getMember(ramdom[i][0]);
			this.game.setTeamTo(ac, TEAM_BLUE);
			ac.newPlayer();
		}
	}
	
	/*
	 * 通信ができていないメンバーを退出させる
	 */
	public void removeNotConnectMember(){
		Date date = new Date();
		long nowDate = date.getTime();
		long time;
		
		for(int i=0;i<getMemberCount();i++){
			time = nowDate - this.getMember(i).getFinalConnectTime().getTime();
			System.out.println("Roomの通信時間チェック : "+time);
			// Example: a member last seen 31000 ms ago meets 30000 <= 31000 and is removed.
			if( REMOVE_TIME <= time)
			{
				removeMember(getMember(i));
				// Removal shifts later members down one index, so i steps back to check the member
				// that now sits at i.
				i--;
			}
		}
	}
	
	/*
	 * ルームからゲームを取得
	 */
	public Game getGame(){
		return this.game;
	}

	/*
	 * ルームからゲームを削除
	 */
	public void removeGame(){
		this.game = null;
	}
	
	/*
	 * ルーム名を取得する
	 */
	public String getName() {
		return name;
	}

	/*
	 * ルーム名をセットする
	 */
	public void setName(String name) {
		this.name = name;
	}

	/*
	 * ルームIDを取得する
	 */
	public int getId() {
		return id;
	}

	/*
	 * ルームIDをセットする
	 */
	public void setId(int id) {
		this.id = id;
	}

	/*
	 * パスワードを取得する
	 */
	public String getPass() {
		return pass;
	}

	/*
	 * パスワードをセットする
	 */
	public void setPass(String pass) {
		this.pass = pass;
	}

	/*
	 * モードを取得する
	 */
	public String getMode() {
		return mode;
	}

	/*
	 * モードをセットする
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	public int getDivideFlag() {
		return divideFlag;
	}

	public void setDivideFlag(int divideFlag) {
		this.divideFlag = divideFlag;
	}
}
