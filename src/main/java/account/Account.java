/*
 * Holds one player's login record (name, password, session id, room, team, wait flag, last connect
 * time) together with the Player it controls, and can be visited as a game element.
 */
package account;

import game.IGameElement;
import game.IGameElementVisitor;
import game.Player;

import java.util.Date;

import room.Room;

public class Account implements IGameElement {
	private String name;
	private String pass;
	private String sId;
	private Room room;
	/**
	 * The wait state is a string flag that starts as "no" until setWait changes it.
	 */
	private String wait="no";
	private int team;
	private Date finalConnectTime;
	private Player player;
	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}
	/**
	 * Replaces any current Player with a new one; the println calls trace entry and exit on
	 * standard output.
	 */
	public void newPlayer() {
System.out.println("Account newPlayer in");
		player=new Player();
System.out.println("Account newPlayer out");

	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPass() {
		return pass;
	}
	public void setPass(String pass) {
		this.pass = pass;
	}
	public String getsId() {
		return sId;
	}
	public void setsId(String sId) {
		this.sId = sId;
	}
	public Room getRoom() {
		return room;
	}
	public void setRoom(Room room) {
		this.room = room;
	}
	public String getWait() {
		return wait;
	}
	public void setWait(String wait) {
		this.wait = wait;
	}
	public int getTeam() {
		return team;
	}
	public void setTeam(int team) {
		this.team = team;
	}
	public Date getFinalConnectTime() {
		return finalConnectTime;
	}
	/**
	 * Takes no argument and stamps the current time, so call it at each connect.
	 */
	public void setFinalConnectTime() {
		this.finalConnectTime = new java.util.Date();
	}
	/**
	 * Returns false only when the visitor's visit of this account returns false.
	 */
	@Override
	public boolean accept(IGameElementVisitor v) {
		if(!v.visit(this)) return false;
		return true;
	}

}
